/*
 * Converts `TransitionRepositoryInput` to and from a JSON object holding a required string list
 * and an optional boolean. `fromJson` reads both keys and records in a bit mask whether
 * `autoDropAfterRelease` appeared. It then calls a reflectively found constructor with the values,
 * the mask and a marker, so that a left-set bit asks for that parameter's default. The constructor
 * is looked up once and cached. `toJson` writes both keys.
 */
package net.bravaria.vespene.lib

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransitionRepositoryInputJsonAdapter(moshi: Moshi) : JsonAdapter<TransitionRepositoryInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stagedRepositoryIds",
      "autoDropAfterRelease")

  /**
   * Built for the parameterized `List<String>` type. A JSON null for the whole list is rejected
   * where it is read.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "stagedRepositoryIds")

  /**
   * The boxed type lets a JSON null read as a null `Boolean` instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "autoDropAfterRelease")

  @Volatile
  private var constructorRef: Constructor<TransitionRepositoryInput>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TransitionRepositoryInput").append(')')
  }

  public override fun fromJson(reader: JsonReader): TransitionRepositoryInput {
    var stagedRepositoryIds: List<String>? = null
    var autoDropAfterRelease: Boolean? = null
    // -1 sets every bit, meaning every defaultable parameter uses its default. Bit 1 (value 2)
    // stands for `autoDropAfterRelease`.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> stagedRepositoryIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stagedRepositoryIds", "stagedRepositoryIds", reader)

        1 -> {
          autoDropAfterRelease = nullableBooleanAdapter.fromJson(reader)
          // -1 and 0xfffffffd gives -3, clearing bit 1, so the read value is passed even when it
          // is a JSON null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types must match the declared constructor: list, boxed `Boolean`, primitive
    // int mask and marker.
    val localConstructor: Constructor<TransitionRepositoryInput> = constructorRef ?:
        TransitionRepositoryInput::class.java.getDeclaredConstructor(List::class.java,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    // A missing list throws before the reflective call. The trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
        stagedRepositoryIds ?: throw Util.missingProperty("stagedRepositoryIds", "stagedRepositoryIds", reader),
        autoDropAfterRelease,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: TransitionRepositoryInput?) {
    // This refuses null values in the same way as the `Repository` adapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stagedRepositoryIds")
    listOfStringAdapter.toJson(writer, value.stagedRepositoryIds)
    writer.name("autoDropAfterRelease")
    nullableBooleanAdapter.toJson(writer, value.autoDropAfterRelease)
    writer.endObject()
  }
}
