/*
 * Converts ErrorSource, an object with one optional string, to and from JSON.
 */
package app.adapters2

import achievements.graphql.ErrorSource
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters2.r2_2

object NullableValueAdapter2 : Adapter<ErrorSource> {
  private val FIELD_NAMES: List<String> = listOf(
    r2_2.GQC("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ErrorSource {
    // Stays null both when the field is absent and when its JSON value is null, so the two cases
    // look the same after reading.
    var source: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> source =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }

    }
    return ErrorSource(
      message = source
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: ErrorSource) {
    // A null message is still written, as a JSON null under the field name, rather than being left
    // out.
    writer.name(r2_2.GQC(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
