/*
 * Converts AvailabilityData to and from response JSON, using the typename-then-rewind pattern for
 * two fragments. fromJson reads the typename first. For each fragment it then rewinds the reader
 * and parses the whole object again with ItemWrapperAdapter or WrapperAdapter2, but only when the
 * typename passes that fragment's possible-types check. Both, one or neither fragment may be set
 * for a given typename.
 */
package app.adapters2

import achievements.graphql.AvailabilityData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalNodeHolderAdapter: Adapter<AvailabilityData> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AvailabilityData {
    var typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // With no typename, parsing stops here with IllegalStateException, since both fragment checks
    // below depend on it.
    checkNotNull(typename) {StringTable.decodeString("")}
    reader.rewind()
    val itemWrapper = if (possibleTypes(StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      ItemWrapperAdapter.fromJson(reader, customScalarAdapters)
    } else null

    // A second rewind is needed because ItemWrapperAdapter may have moved the reader past the
    // fields that WrapperAdapter2 must see.
    reader.rewind()
    val availabilityField = if (possibleTypes(StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      WrapperAdapter2.fromJson(reader, customScalarAdapters)
    } else null

    return AvailabilityData(typename, itemWrapper, availabilityField)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AvailabilityData,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    value.itemWrapper?.let { ItemWrapperAdapter.toJson(writer, customScalarAdapters, it) }
    value.details?.let { WrapperAdapter2.toJson(writer, customScalarAdapters, it) }
  }
}
