/*
 * Reads and writes a ConditionalField object made of a type name and, for certain types, an
 * embedded fragment parsed from the same JSON object. fromJson scans for the type name first. It
 * then rewinds and lets PageAdapter read the object again only when the type name matches the
 * listed types. writeValue emits the type name and then the fragment's fields into the same open
 * object.
 */
package app.adapters2

import achievements.graphql.ConditionalField
import app.graphql5.ItemFragment
import app.graphql5.PageAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFieldAdapter3 : Adapter<ConditionalField> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  const val FIELD_COUNT = 8

  /**
   * The reader must already be inside the object, because no beginObject call is made here, so the
   * caller must have opened it.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConditionalField {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    check(__typename != null) {
        (StringTable.decodeString("")) }
    // Rewinding returns to the start of the object so the fragment adapter sees every field,
    // including ones passed over while looking for the type name.
    reader.rewind()
    var fragment: ItemFragment? = null
    if (
        possibleTypes(StringTable.decodeString(""), StringTable.decodeString(""), StringTable.decodeString(""), StringTable.decodeString(""), StringTable.decodeString(""), StringTable.decodeString(""), StringTable.decodeString(""), StringTable.decodeString(""), StringTable.decodeString(""), StringTable.decodeString(""), StringTable.decodeString(""), StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)
    ) {
      fragment = PageAdapter.fromJson(reader, customScalarAdapters)
    }
    return ConditionalField(
      typeName = __typename,
      fragment = fragment)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ConditionalField
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
    if (value.fragment != null) {
      PageAdapter.toJson(writer, customScalarAdapters, value.fragment)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ConditionalField
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
