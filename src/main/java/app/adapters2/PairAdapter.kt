/*
 * Converts a NamedOptionalValue, a required name string and an optional NamedValue2, to and from
 * JSON. The two FIELD_NAMES entries map selectName index 0 to name and index 1 to value. The value
 * goes through NamedValueAdapter4, wrapped to open and buffer its object and to accept JSON null,
 * and both directions use the same wrapping.
 */
package app.adapters2

import achievements.graphql.NamedOptionalValue
import achievements.graphql.NamedValue2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PairAdapter : Adapter<NamedOptionalValue> {
  private val FIELD_NAMES = listOf(decodeString(""), decodeString(""))

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedOptionalValue) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NamedOptionalValue,
  ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(decodeString(""))
    // A null value is written as a JSON null, so the value key is always present in the output.
    NamedValueAdapter4.obj(true).nullable().toJson(writer, customScalarAdapters, value.value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedOptionalValue {
    var name: String? = null
    var value: NamedValue2? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null here sets value to null, the same as when the field is absent.
        1 -> value = NamedValueAdapter4.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // name is required: if its field never appeared, the !! throws NullPointerException, while an
    // absent value field only leaves value null.
    return NamedOptionalValue(
      name = name!!,
      value = value
    )
  }

}
