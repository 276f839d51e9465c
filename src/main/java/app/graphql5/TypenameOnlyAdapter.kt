/*
 * Converts StringFragmentData to and from a JSON object holding only a type name string, which is
 * read through StringAdapter and written under the single field name.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameOnlyAdapter : Adapter<StringFragmentData> {
  private val fieldNames = listOf(t5.Ne(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringFragmentData {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without the field, !! throws NullPointerException here, with no custom message of the kind
    // ConditionalNodeAdapter gives.
    return StringFragmentData(
      value = __typename!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringFragmentData) {
    writer.name(t5.Ne(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }

}
