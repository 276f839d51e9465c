/*
 * Maps StringValue2 to and from a JSON object with one nullable string field. fromJson reads that
 * field with NullableStringAdapter, and toJson writes it back under the same field name.
 */
package app.adapters2

import achievements.graphql.StringValue2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableStringHolderAdapter3: Adapter<StringValue2> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StringValue2 {
    var value: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent field and an explicit JSON null both give a null value, and nothing here rejects
    // either case.
    return StringValue2(value = value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StringValue2,
  ) {
    writer.name(StringTable.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
