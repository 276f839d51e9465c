/*
 * Converts an ObjectListHolder to and from a JSON object with one optional array field. Each array
 * element is an object whose fields IntPairAdapter reads and writes.
 */
package app.adapters2

import achievements.graphql.ContextEntry
import achievements.graphql.ObjectListHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectListHolderAdapter : Adapter<ObjectListHolder> {
  private val FIELD_NAMES = listOf(
      StringDecoder.decodeString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectListHolder {
    var items: List<ContextEntry>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj() is used without buffering here, so elements are read straight from the stream. The
        // list as a whole may be null, but nullable() wraps only the list, so each element must be
        // an object.
        0 -> items = IntPairAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ObjectListHolder(items)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectListHolder) {
    writer.name(StringDecoder.decodeString(""))
    // The list read above becomes the constructor argument, and it is written back out from
    // value.entries.
    IntPairAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.entries)
  }
}
