/*
 * Maps KeyedUrl2 to and from a JSON object holding two optional strings, url and key. Index 0 of
 * RESPONSE_NAMES feeds url and index 1 feeds key, so reordering that list would swap the values
 * read.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableStringPairAdapter2 : Adapter<KeyedUrl2> {
  private val RESPONSE_NAMES: List<String> = listOf(
    t5.Ne(""),
    t5.Ne(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      KeyedUrl2 {
    var url: String? = null
    var key: String? = null

    // If a name appears twice, the later value overwrites the earlier one.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return KeyedUrl2(
        url = url,
        key = key,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: KeyedUrl2
  ) {
    // Written in the same url-then-key order, with null written for a missing value.
    writer.name(t5.Ne(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

    writer.name(t5.Ne(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
  }

  const val VERSION: Int = 8
}
