/*
 * Converts a TextValidationRule, holding an optional minimum length, maximum length and pattern,
 * to and from JSON. The position of each entry in FIELD_NAMES fixes what selectName's result
 * means: index 0 fills minLength, 1 fills maxLength and 2 fills validationPattern. Writing emits
 * all three keys in that order and uses JSON null for missing values. Reading accepts the fields
 * in any order and leaves any absent one null.
 */
package app.adapters2

import achievements.graphql.TextValidationRule
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NumberTripleAdapter : Adapter<TextValidationRule> {
  /**
   * The order of these entries must stay in step with the branches in fromJson, or values land in
   * the wrong properties.
   */
  private val FIELD_NAMES = listOf(decodeString(""), decodeString(""), decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TextValidationRule
  ) = write(writer, customScalarAdapters, value)

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TextValidationRule
  ) {
    writer.name(decodeString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)
    writer.name(decodeString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
    writer.name(decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)
  }

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): TextValidationRule {
    var minLength: Int? = null
    var maxLength: Int? = null
    var validationPattern: String? = null
    // The loop runs until selectName returns something other than 0 to 2; if a field appears
    // twice, the later value overwrites the earlier one.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> minLength = NullableIntAdapter.fromJson(
          reader,
          customScalarAdapters
        )
        1 -> maxLength = NullableIntAdapter.fromJson(
          reader,
          customScalarAdapters
        )
        2 -> validationPattern = NullableStringAdapter.fromJson(
          reader,
          customScalarAdapters
        )
        else -> break
      }
    }
    // Every property is nullable, so an object with none of the three keys yields a rule whose
    // values are all null.
    return TextValidationRule(
      minLength = minLength,
      maxLength = maxLength,
      validationPattern = validationPattern
    )
  }
}
