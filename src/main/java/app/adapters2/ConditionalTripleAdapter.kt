/*
 * Reads and writes a TripleFieldData: a type name plus three optional fragment results that all
 * come from the same JSON object. The type name is read first and is required. The reader is then
 * rewound before each of the three adapters, and each adapter runs only when the type name matches
 * its own possibleTypes list. writeValue mirrors this, writing the type name and then every
 * non-null result into the object the caller has opened.
 */
package app.adapters2

import achievements.graphql.CategoryType
import achievements.graphql.Description
import achievements.graphql.StringHolder
import achievements.graphql.TripleFieldData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalTripleAdapter : Adapter<TripleFieldData> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  const val FIELD_COUNT = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TripleFieldData {
    // Index 0 stores the type name, and any other result from selectName ends the scan.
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
    var name: StringHolder? = null
    if (
        possibleTypes(StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)
    ) {
      name = StringValueAdapter3.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    // The local names differ from the constructor names: name becomes successResult, value becomes
    // errorResult and item becomes failureResult.
    var value: Description? = null
    if (
        possibleTypes(StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)
    ) {
      value = NullableStringFieldAdapter.instance.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    var item: CategoryType? = null
    if (
        possibleTypes(StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)
    ) {
      item = OptionalNameAdapter.fromJson(reader, customScalarAdapters)
    }
    // For example, if only the second check passes, the result has errorResult set while
    // successResult and failureResult are null.
    return TripleFieldData(
      typename = __typename,
      successResult = name,
      errorResult = value,
      failureResult = item)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TripleFieldData
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.successResult != null) {
      StringValueAdapter3.writeValue(writer, customScalarAdapters, value.successResult)
    }
    if (value.errorResult != null) {
      NullableStringFieldAdapter.instance.write(writer, customScalarAdapters, value.errorResult)
    }
    if (value.failureResult != null) {
      OptionalNameAdapter.toJson(writer, customScalarAdapters, value.failureResult)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TripleFieldData
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
