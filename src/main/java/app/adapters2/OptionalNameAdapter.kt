/*
 * Converts a CategoryType holding one optional string, stored in its message property, to and from
 * a single-key JSON object.
 */
package app.adapters2

import achievements.graphql.CategoryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalNameAdapter : Adapter<CategoryType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryType {
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableStringAdapter accepts JSON null, and a missing key also leaves message null, so
        // reading never fails for lack of this field.
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CategoryType(
      message = name,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryType) {
    // The key is written even when message is null.
    writer.name(r2_2.GQC(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }

  private val RESPONSE_NAMES: List<String> = listOf(r2_2.GQC(""))
}
