/*
 * Reads and writes a ValuePair as a two-field JSON object through Apollo's Any adapters. The first
 * value may be null and the second is required. A name's position in RESPONSE_NAMES decides which
 * slot its value goes into.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AnyPairAdapter : Adapter<ValuePair> {

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""))

  const val FIELD_COUNT = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ValuePair {
    var __first: Any? = null
    var __second: Any? = null
    // Consumes fields until selectName yields an index other than 0 or 1. A repeated name
    // overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __first = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        1 -> __second = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the second field never appeared, __second is still null and !! throws here.
    return ValuePair(
      first = __first,
      second = __second!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ValuePair
  ) {
    writer.name(StringDecoder.decode(""))
    NullableAnyAdapter.toJson(
      writer, customScalarAdapters,
      value.first
    )
    writer.name(StringDecoder.decode(""))
    AnyAdapter.toJson(
      writer, customScalarAdapters,
      value.second
    )
  }
}
