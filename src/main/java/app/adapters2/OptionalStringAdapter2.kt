/*
 * Maps OptionalStringData to a JSON object with one nullable string field in both directions. It
 * reads the field with NullableStringAdapter and writes it back under the same field name.
 */
package app.adapters2

import achievements.graphql.OptionalStringData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalStringAdapter2: Adapter<OptionalStringData> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): OptionalStringData {
    var value: String? = null
    while (true) {
      // Only index 0 is handled. Any other selectName result ends the loop without reading
      // further.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the field never appears, the value stays null, so an empty object still yields a result.
    return OptionalStringData(value = value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OptionalStringData,
  ) {
    writer.name(StringTable.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
