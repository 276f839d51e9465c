/*
 * Reads and writes a ValueData holding a type name and an optional TypedValue3. fromJson scans for
 * the type name, requires it and rewinds the reader. It parses the typed value with
 * TypedValueAdapter2 only when the type name matches the listed type. writeValue emits the type
 * name and then the typed value's fields when present.
 */
package app.adapters2

import achievements.graphql.TypedValue3
import achievements.graphql.ValueData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalValueAdapter : Adapter<ValueData> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  const val FIELD_COUNT = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ValueData {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    check(__typename != null) {
        (StringTable.decodeString("")) }
    reader.rewind()
    var value: TypedValue3? = null
    // A type name that does not match leaves typedValue null rather than failing, so callers must
    // handle its absence.
    if (
        possibleTypes(StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)
    ) {
      value = TypedValueAdapter2.instance.fromJson(reader, customScalarAdapters)
    }
    return ValueData(
      typeName = __typename,
      typedValue = value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ValueData
  ) {
    // Fields are written into the object already opened by the caller, and this method opens and
    // closes none.
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
    if (value.typedValue != null) {
      TypedValueAdapter2.instance.write(writer, customScalarAdapters, value.typedValue)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ValueData
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
