/*
 * Converts FieldData3, a required title plus an optional text, to and from JSON, matching each
 * field by its position in FIELD_NAMES.
 */
package app.adapters2

import achievements.graphql.FieldData3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters2.r2_2

object TitledTextAdapter : Adapter<FieldData3> {
  private val FIELD_NAMES: List<String> = listOf(
    r2_2.GQC(""),
    r2_2.GQC("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FieldData3 {
    var title: String? = null
    var text: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The title at index 0 uses the non-null StringAdapter. The text at index 1 uses
        // NullableStringAdapter and accepts a JSON null.
        0 -> title =
            StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> text =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }

    }
    // A missing title throws NullPointerException at title!!. A missing text is allowed and is
    // left null.
    return FieldData3(
      title = title!!,
      text = text
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: FieldData3) {
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    // The text is always written, as a JSON null when it has no value.
    writer.name(r2_2.GQC(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
