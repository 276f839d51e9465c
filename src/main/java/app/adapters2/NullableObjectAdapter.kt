/*
 * Reads and writes a NullableObjectData2 with one optional field, a ConditionalValue, delegated to
 * ConditionalObjectAdapter.instance. The field may be absent or JSON null, and in both cases
 * conditionalValue is null.
 */
package app.adapters2

import achievements.graphql.ConditionalValue
import achievements.graphql.NullableObjectData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableObjectAdapter : Adapter<NullableObjectData2> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  const val FIELD_COUNT = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NullableObjectData2 {
    var conditionalValue: ConditionalValue? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object before passing it on, which lets an inner adapter
        // call rewind and read it more than once. The same wrapper is used for writing, so both
        // directions agree.
        0 -> conditionalValue = ConditionalObjectAdapter.instance.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return NullableObjectData2(
      conditionalValue = conditionalValue
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NullableObjectData2
  ) {
    writer.name(StringTable.decodeString(""))
    ConditionalObjectAdapter.instance.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.conditionalValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NullableObjectData2
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
