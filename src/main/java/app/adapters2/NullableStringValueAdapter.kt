/*
 * Reads and writes a NullableStringValue as a JSON object with one nullable string field. The read
 * side stores that field into a local and builds the value once the object's listed fields are
 * used up.
 */
package app.adapters2

import achievements.graphql.NullableStringValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableStringValueAdapter : Adapter<NullableStringValue> {
  private val FIELD_NAMES = listOf(
      StringDecoder.decodeString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableStringValue {
    var text: String? = null

    // An absent field is not an error: the loop simply ends and NullableStringValue receives null.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return NullableStringValue(text)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableStringValue) {
    // No beginObject call here, so this adapter only works inside an object its caller has opened.
    writer.name(StringDecoder.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
