/*
 * Converts NamedFragmentData to and from a JSON object with a required name string and an optional
 * detail string. Reading fills locals field by field and builds the object once the loop ends.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TextPairAdapter : Adapter<NamedFragmentData> {
  private val fieldNames = listOf(t5.Ne(""),t5.Ne(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedFragmentData {
    var title: String? = null
    var subtitle: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // NullableStringAdapter accepts JSON null, so detail ends up null both when the input
        // holds null and when the field is absent.
        1 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // title!! throws NullPointerException if the name was never read.
    return NamedFragmentData(
      name = title!!,
      detail = subtitle
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedFragmentData) {
    writer.name(t5.Ne(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(t5.Ne(""))
    // The detail field is always written, as JSON null when the value is null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.detail)
  }

}
