/*
 * Parses an object with two required string fields and one required value of any JSON type into a
 * FieldData2, and writes them back in that same order.
 */
package app.adapters2

import achievements.graphql.FieldData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object KeyValueTripleAdapter : Adapter<FieldData2> {
  private val RESPONSE_NAMES: List<String> = listOf(
  r2_2.GQC(""),
  r2_2.GQC(""),
  r2_2.GQC(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FieldData2 {
    var key: String? = null
    var label: String? = null
    var primitiveValue: Any? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
        // AnyAdapter takes whatever JSON value is present, whether a number, string, boolean, list
        // or nested map. This line makes no further type check.
        2 -> primitiveValue = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Fields are matched by name, so their order in the input does not matter. Each !! throws
    // NullPointerException when its field never appears in the object.
    return FieldData2(
      key = key!!,
      label = label!!,
      data = primitiveValue!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FieldData2
  ) {
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name(r2_2.GQC(""))
    // The value is written back through AnyAdapter, so its JSON shape follows the runtime type of
    // data.
    AnyAdapter.toJson(writer, customScalarAdapters, value.data)
  }
}
