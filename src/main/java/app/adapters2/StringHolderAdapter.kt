/*
 * Maps an OptionalItemA with one required string field to and from a JSON object.
 */
package app.adapters2

import achievements.graphql.OptionalItemA
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringHolderAdapter : Adapter<OptionalItemA> {

  @Suppress("UNCHECKED_CAST")
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalItemA {
    var text: String? = null
    while (true) {
      when(reader.selectName(StringHolderAdapter.fieldNames)) {
        // Only index 0 is read, and any other selectName result ends the loop.
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // text!! throws NullPointerException if the field never appeared, even though StringAdapter
    // itself only returns non-null values.
    return OptionalItemA(
        text = text!!
    )
  }

  @Suppress("UNCHECKED_CAST")
override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalItemA) {
    writer.name(NullableHolderAdapter.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }

  /**
   * Field names selected while reading
   */
private val fieldNames: List<String> = listOf(
      NullableHolderAdapter.decodeString(""))
}
