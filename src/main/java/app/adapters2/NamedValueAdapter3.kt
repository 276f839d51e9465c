/*
 * Maps a NamedValue3, with a required name and a nullable alias, to and from a JSON object.
 * Reading and writing both take their field names from the same decodeString source.
 */
package app.adapters2

import achievements.graphql.NamedValue3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedValueAdapter3 : Adapter<NamedValue3> {

  @Suppress("UNCHECKED_CAST")
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedValue3 {
    var name: String? = null
    var alias: String? = null
    // Index 0 reads name with StringAdapter. Index 1 reads alias with NullableStringAdapter, which
    // accepts a JSON null.
    while (true) {
      when(reader.selectName(NamedValueAdapter3.fieldNames)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> alias = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // name!! fails with NullPointerException if the name field never appeared, while a missing
    // alias simply stays null.
    return NamedValue3(
        name = name!!,
        alias = alias
    )
  }

  @Suppress("UNCHECKED_CAST")
override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedValue3) {
    writer.name(NullableHolderAdapter.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // The alias field is written even when its value is null, giving an explicit null in the
    // output.
    writer.name(NullableHolderAdapter.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.alias)
  }

  /**
   * Field names selected while reading
   */
private val fieldNames: List<String> = listOf(
      NullableHolderAdapter.decodeString(""),NullableHolderAdapter.decodeString(""))
}
