/*
 * Converts a NullableStringHolder2 to and from the one nullable string field of a JSON object.
 * Both directions use NullableStringAdapter for the value and StringDecoder for the field name, so
 * they always agree on the name.
 */
package app.adapters2

import achievements.graphql.NullableStringHolder2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableStringHolderAdapter : Adapter<NullableStringHolder2> {
  private val FIELD_NAMES = listOf(
      StringDecoder.decodeString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableStringHolder2 {
    var text: String? = null

    // Loops until selectName returns no listed index. If the field repeats, the last value wins;
    // if it never appears, text stays null.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return NullableStringHolder2(text)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableStringHolder2) {
    // Only the name and value are written, so the caller must already have opened the enclosing
    // object.
    writer.name(StringDecoder.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
