/*
 * Reads and writes a KeyUrlPair2 as a JSON object whose two string fields may each be absent or
 * null.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object OptionalPairAdapter : Adapter<KeyUrlPair2> {
  private val OBFUSCATED_PAIR_PLACEHOLDER: List<String> = listOf(
      StringsData.decode(""),
      StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      KeyUrlPair2 {
    var key: String? = null
    var url: String? = null
    while (true) {
      when (reader.selectName(OBFUSCATED_PAIR_PLACEHOLDER)) {
        // NullableStringAdapter turns a JSON null into null. As a result, key stays null both when
        // the field is null and when it never appears.
        0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, so an empty object yields a KeyUrlPair2 with both fields null.
    return KeyUrlPair2(
      key = key,
      url = url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: KeyUrlPair2
  ) {
    writer.name(StringsData.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name(StringsData.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
