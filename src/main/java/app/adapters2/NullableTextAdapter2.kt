/*
 * Maps NullableText to and from a JSON object with one nullable string field, using
 * NullableStringAdapter in both directions.
 */
package app.adapters2

import achievements.graphql.NullableText
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableTextAdapter2 : Adapter<NullableText> {
  private val RESPONSE_NAMES = listOf(
  StringDecoder.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableText {
    var value: kotlin.String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // A JSON null here and an absent name both give value = null, since the local starts as
          // null and nothing records which case occurred.
          value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    return NullableText(value=value)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableText) {
    // The field is always written, as null when value.value is null, so an absent field read in
    // comes back out as an explicit null.
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
