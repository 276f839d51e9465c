/*
 * Converts an object with a single optional boolean field to ObjectEntryValue and back, using
 * NullableBooleanAdapter in both directions.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableBooleanHolderAdapter : Adapter<achievements.graphql.ObjectEntryValue> {
  private val fieldNames: List<String> = listOf(
    StringTable.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): achievements.graphql.ObjectEntryValue {
    var flag: Boolean? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        // NullableBooleanAdapter accepts JSON null, so flag can be null either from a null value
        // or from the field being absent.
        0 -> flag = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No presence check runs here, so a missing field yields an ObjectEntryValue with bool = null
    // rather than an exception.
    return achievements.graphql.ObjectEntryValue(
        bool = flag
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: achievements.graphql.ObjectEntryValue) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: achievements.graphql.ObjectEntryValue,
  ) {
    writer.name(StringTable.decodeString(""))
    // A null bool is written as JSON null under the field name rather than being omitted.
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.bool)
  }
}
