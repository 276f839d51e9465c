/*
 * Maps FieldConstraints to and from Apollo JSON as three nullable values, a minimum length, a
 * maximum length and a pattern string, plus one required boolean. fromJson collects them by field
 * position, and toJson writes them back in that same order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalFieldsAdapter : Adapter<FieldConstraints> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FieldConstraints {
    var minLength: Int? = null
    var maxLength: Int? = null
    var pattern: String? = null
    var required: Boolean? = null

    while (true) {
      // Indexes 0 to 3 match the order of FIELD_NAMES, so reordering that list without these
      // branches would put values into the wrong fields.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> pattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> required = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Absent or null length and pattern fields stay null, but the boolean has no null form here,
    // and if it never appears, required!! throws.
    return FieldConstraints(
      handleMinLength = minLength,
      handleMaxLength = maxLength,
      handlePattern = pattern,
      isHandleRequired = required!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FieldConstraints) {
    // The nullable adapters write an explicit JSON null for an absent value rather than skipping
    // the name.
    writer.name(StringsData.decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMinLength)

    writer.name(StringsData.decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMaxLength)

    writer.name(StringsData.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.handlePattern)

    writer.name(StringsData.decode(""))
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isHandleRequired)
  }

  private val FIELD_NAMES: List<String> = listOf(
    StringsData.decode(""),
    StringsData.decode(""),
    StringsData.decode(""),
    StringsData.decode("")
  )

  const val VERSION: Int = 8
}
