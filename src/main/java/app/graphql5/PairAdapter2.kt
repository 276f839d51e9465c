/*
 * Maps KeyUrlPair to and from a JSON object with two nullable string fields, reading them in
 * whatever order they arrive and writing them in a fixed order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PairAdapter2 : Adapter<KeyUrlPair> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      KeyUrlPair {
    var key: String? = null
    var url: String? = null

    while (true) {
      // Indices follow FIELD_NAMES order: 0 fills key and 1 fills url; any other result ends the
      // loop, so a missing field leaves its value null.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return KeyUrlPair(key = key, url = url)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: KeyUrlPair,
  ) {
    writer.name(StringsData.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name(StringsData.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }

  private val FIELD_NAMES: List<String> = listOf(StringsData.decode(""), StringsData.decode(""))

  public const val MAX_SIZE: Int = 8
}
