/*
 * Maps an AggregatedStat2 to and from a JSON object that holds a required string name and a
 * required integer value.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NamedCountAdapter : Adapter<AggregatedStat2> {
  private val OBFUSCATED_PAIR_PLACEHOLDER: List<String> = listOf(
      StringsData.decode(""),
      StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AggregatedStat2 {
    var statName: String? = null
    var aggregatedValue: Int? = null
    // selectName gives 0 for the name field and 1 for the value field. Any other result stops
    // reading.
    while (true) {
      when (reader.selectName(OBFUSCATED_PAIR_PLACEHOLDER)) {
        0 -> statName = StringAdapter.fromJson(reader, customScalarAdapters)
        // aggregatedValue stays nullable only while reading. The !! below turns a missing value
        // into a NullPointerException.
        1 -> aggregatedValue = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AggregatedStat2(
      statName = statName!!,
      aggregatedValue = aggregatedValue!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AggregatedStat2
  ) {
    // The two pairs are written in the same order as the name list, without opening or closing an
    // object.
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.statName)
    writer.name(StringsData.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.aggregatedValue)
  }
}
