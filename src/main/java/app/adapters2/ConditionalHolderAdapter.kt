/*
 * Converts ConditionalHolderData to and from response JSON. fromJson reads the typename, then
 * rewinds and lets TextAdapter parse the same object, but only when that typename passes the
 * possible-types check; otherwise the fragment stays null. toJson writes the typename and, if a
 * fragment exists, lets TextAdapter write straight after it with no field name of its own.
 */
package app.adapters2

import achievements.graphql.ConditionalHolderData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalHolderAdapter: Adapter<ConditionalHolderData> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConditionalHolderData {
    var typename: String? = null
    while (true) {
      // selectName returns 0 for the one listed name. Any other result, including the end of the
      // object, ends the loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    checkNotNull(typename) {StringTable.decodeString("")}
    // Rewinding is needed because the loop above consumed the object's fields, and TextAdapter has
    // to read them again from the start.
    reader.rewind()
    val fragment = if (possibleTypes(StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      TextAdapter.fromJson(reader, customScalarAdapters)
    } else null

    return ConditionalHolderData(typename, fragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConditionalHolderData,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    value.fragment?.let { TextAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
