/*
 * Converts `Repository` objects to and from JSON objects with four keys. `fromJson` reads the keys
 * in any order into locals and skips unknown keys. It builds the `Repository` only after the
 * object is closed, and it fails if `repositoryId`, `transitioning` or `type` is absent or null,
 * while `description` may be absent or null. `toJson` always writes the four keys in a fixed
 * order, using delegate adapters taken from the given `Moshi`.
 */
package net.bravaria.vespene.lib

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RepositoryJsonAdapter(moshi: Moshi) : JsonAdapter<Repository>() {
  /**
   * The indices 0 to 3 of these names are the branch numbers in `fromJson`, so reordering the
   * names means reordering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("repositoryId", "transitioning",
      "type", "description")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "repositoryId")

  /**
   * Primitive boolean type, so Moshi itself rejects a JSON null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java, emptySet(),
      "transitioning")

  /**
   * The result of this adapter is stored without a null check, so a JSON null or an absent key
   * leaves `description` null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  /**
   * 32 is only a capacity hint: 21 characters of prefix, plus 10 for the type name, plus 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Repository").append(')')
  }

  public override fun fromJson(reader: JsonReader): Repository {
    var repositoryId: String? = null
    var transitioning: Boolean? = null
    var type: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched name gives -1. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        // A JSON null fails here, at the value. A key that never appears fails later, at
        // construction.
        0 -> repositoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repositoryId",
            "repositoryId", reader)

        1 -> transitioning = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transitioning",
            "transitioning", reader)

        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        3 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Both calls are needed so that the reader lands on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks for missing keys run only after `endObject`, so the whole object is consumed
    // before a required key is reported as absent.
    return Repository(
        repositoryId = repositoryId ?: throw Util.missingProperty("repositoryId", "repositoryId",
            reader),
        transitioning = transitioning ?: throw Util.missingProperty("transitioning",
            "transitioning", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        description = description
    )
  }

  public override fun toJson(writer: JsonWriter, value: Repository?) {
    // A null value is refused here. Nullable values must be handled by a `nullSafe()` wrapper
    // before this adapter is reached.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("repositoryId")
    stringAdapter.toJson(writer, value.repositoryId)
    writer.name("transitioning")
    booleanAdapter.toJson(writer, value.transitioning)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
