/*
 * Converts ContainerFragmentData to and from a JSON object with one nullable nested-object field,
 * handing the nested pair to NullableStringPairAdapter.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ContainerAdapter : Adapter<ContainerFragmentData> {
  private val fieldNames = listOf(t5.Ne(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContainerFragmentData {
    var pair: LinkTarget? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // obj() handles the nested object's braces, and nullable() turns a JSON null into a null
        // payload. If the field never appears, the payload also stays null.
        0 -> pair = NullableStringPairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ContainerFragmentData(
      payload = pair
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContainerFragmentData) {
    writer.name(t5.Ne(""))
    NullableStringPairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.payload)
  }

}
