/*
 * Converts an object with one string and two integer fields to and from JSON. fromJson collects
 * the three values by key index and builds a StatValue. All three are required, and toJson writes
 * them back in the same order. Every key comes from StringsData.decode.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedRangeAdapter : Adapter<StatValue> {
  /**
   * The order of this list fixes the indices 0, 1 and 2 that the when below maps to each field.
   */
  private val RESPONSE_NAMES: List<String> = listOf(StringsData.decode(""), StringsData.decode(""), StringsData.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValue {
    var statDefinitionName: String? = null
    var statValue: Int? = null
    var aggregatedStatValue: Int? = null

    // Keys may arrive in any order. Each index fills its own variable, and the loop ends on the
    // first index outside 0 to 2.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> statValue = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> aggregatedStatValue = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    val openPrefixText: Any = StatValue.closeSeparator

    // Each `!!` throws NullPointerException if its key never appeared. So, for example, a response
    // with the name and the first integer but no second integer fails here.
    return StatValue(
      statDefinitionName = statDefinitionName!!,
      statValue = statValue!!,
      aggregatedStatValue = aggregatedStatValue!!,
    )
  }

  /**
   * The output order is name, value, then aggregated value, matching the index order used when
   * reading.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatValue) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
    writer.name(StringsData.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.statValue)
    writer.name(StringsData.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValue)
  }
}
