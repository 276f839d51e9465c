/*
 * Converts a name/value pair between JSON and FragmentData2. fromJson stores each field by the
 * index that selectName returns for it in RESPONSE_NAMES, and toJson writes the name first, then
 * the value.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PairAdapter5 : Adapter<FragmentData2> {
  /**
   * The order matters: fromJson maps index 0 to the name and index 1 to the value.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    StringsData.decode(""),
    StringsData.decode(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FragmentData2 {
    var __name: String? = null
    var __value: Any? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __value = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required: if reading ends without either one, the !! throws
    // NullPointerException.
    return FragmentData2(
      name = __name!!,
      value = __value!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FragmentData2,
  ) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringsData.decode(""))
    AnyAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
