/*
 * Checks the default for autoDropAfterRelease and the requirement for stagedRepositoryIds in the
 * generated adapter.
 */
package net.bravaria.vespene.lib

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class TransitionRepositoryInputJsonAdapterTest {
  private val adapter = Moshi.Builder().build().adapter(TransitionRepositoryInput::class.java)

  @Test
  fun readsDefaultAndExplicitValues() {
    // When the key is absent, the constructor default true is used.
    assertEquals(TransitionRepositoryInput(listOf("a", "b"), true),
        adapter.fromJson("""{"stagedRepositoryIds":["a","b"]}"""))
    assertEquals(false, adapter.fromJson("""{"stagedRepositoryIds":[],"autoDropAfterRelease":false}""")!!.autoDropAfterRelease)
    // An explicit null overrides the default because the property is nullable.
    assertEquals(null, adapter.fromJson("""{"stagedRepositoryIds":[],"autoDropAfterRelease":null}""")!!.autoDropAfterRelease)
    // stagedRepositoryIds has no default, so leaving it out fails.
    assertFailsWith<JsonDataException> { adapter.fromJson("""{"autoDropAfterRelease":true}""") }
  }

  @Test
  fun writesBothKeys() {
    // Both keys are written, in declaration order.
    assertEquals("""{"stagedRepositoryIds":["a"],"autoDropAfterRelease":false}""",
        adapter.toJson(TransitionRepositoryInput(listOf("a"), false)))
  }
}
