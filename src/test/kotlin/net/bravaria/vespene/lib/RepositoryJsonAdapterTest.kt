/*
 * Checks how Repository is read from and written to JSON, and that required fields refuse null or
 * absence.
 */
package net.bravaria.vespene.lib

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class RepositoryJsonAdapterTest {
  private val adapter = Moshi.Builder().build().adapter(Repository::class.java)

  @Test
  fun readsAndWrites() {
    // The unknown "extra" key is skipped, and the missing description becomes null.
    assertEquals(Repository("r-1", false, "hosted", null),
        adapter.fromJson("""{"repositoryId":"r-1","extra":[1],"transitioning":false,"type":"hosted"}"""))
    // Keys are written in the order the properties are declared.
    assertEquals("""{"repositoryId":"r-2","transitioning":true,"type":"group","description":"d"}""",
        adapter.toJson(Repository("r-2", true, "group", "d")))
  }

  @Test
  fun refusesNullOrMissingRequiredField() {
    assertFailsWith<JsonDataException> {
      // transitioning is a non-null Boolean, so an explicit null fails.
      adapter.fromJson("""{"repositoryId":"r","transitioning":null,"type":"t"}""")
    }
    // type is missing here, and it is not nullable.
    assertFailsWith<JsonDataException> { adapter.fromJson("""{"repositoryId":"r","transitioning":true}""") }
  }
}
