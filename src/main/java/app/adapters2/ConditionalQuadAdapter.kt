/*
 * Reads and writes an ItemNode, an object tagged with a type name that may carry up to four
 * fragment results, each parsed from the same JSON object by a different adapter. fromJson reads
 * the type name, then for each fragment rewinds the reader and runs that fragment's adapter only
 * when the type name passes its possibleTypes check. A fragment whose check fails stays null.
 * writeValue writes the type name and then each non-null result into the same open object, in the
 * order the reader fills them.
 */
package app.adapters2

import achievements.graphql.FieldDataA
import achievements.graphql.FieldDataY
import achievements.graphql.ItemNode
import achievements.graphql.ItemWrapper4
import achievements.graphql.StringAndObject
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalQuadAdapter : Adapter<ItemNode> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  const val FIELD_COUNT = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemNode {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name fails at once with IllegalStateException, since without it no fragment
    // condition could be evaluated.
    check(__typename != null) {
        (StringTable.decodeString("")) }
    reader.rewind()
    var data: FieldDataA? = null
    if (
        possibleTypes(StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)
    ) {
      data = OptionalEntryAdapter.fromJson(reader, customScalarAdapters)
    }
    // Each fragment needs its own rewind because the previous adapter left the reader at the end
    // of the object.
    reader.rewind()
    var objectAndString: StringAndObject? = null
    if (
        possibleTypes(StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)
    ) {
      objectAndString = StringAndObjectAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    var wrapper: ItemWrapper4? = null
    if (
        possibleTypes(StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)
    ) {
      wrapper = ItemWrapperAdapter3.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    var fieldDataY: FieldDataY? = null
    if (
        possibleTypes(StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)
    ) {
      fieldDataY = NamedTextAdapter.fromJson(reader, customScalarAdapters)
    }
    // Fragments map in order: OptionalEntryAdapter to successResult, StringAndObjectAdapter to
    // rejectedResult, ItemWrapperAdapter3 to invalidResult and NamedTextAdapter to blockedResult.
    return ItemNode(
      typename = __typename,
      successResult = data,
      rejectedResult = objectAndString,
      invalidResult = wrapper,
      blockedResult = fieldDataY)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ItemNode
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // A null result writes nothing, so its fields are absent from the output rather than written
    // as null.
    if (value.successResult != null) {
      OptionalEntryAdapter.toJson(writer, customScalarAdapters, value.successResult)
    }
    if (value.rejectedResult != null) {
      StringAndObjectAdapter.writeValue(writer, customScalarAdapters, value.rejectedResult)
    }
    if (value.invalidResult != null) {
      ItemWrapperAdapter3.toJson(writer, customScalarAdapters, value.invalidResult)
    }
    if (value.blockedResult != null) {
      NamedTextAdapter.toJson(writer, customScalarAdapters, value.blockedResult)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ItemNode
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
