/*
 * Reads and writes a TypenameBox, an object that holds only one required string read through
 * StringAdapter.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleValueAdapter : Adapter<TypenameBox> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypenameBox {
    var typename: String? = null

    // Only position 0 of FIELD_NAMES is recognised, and any other result from selectName ends the
    // loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An object that lacks the field makes typename!! throw NullPointerException.
    return TypenameBox(
      typename = typename!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypenameBox) {
    // The name is decoded on every call rather than taken from FIELD_NAMES.
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
  }

  private val FIELD_NAMES: List<String> = listOf(
    StringsData.decode("")
  )

  const val VERSION: Int = 8
}
