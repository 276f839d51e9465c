/*
 * Maps an object with one required nested object field into SingleObjectWrapper. The nested object
 * is delegated to ObjectListAdapter, wrapped by obj().
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SingleObjectAdapter : Adapter<achievements.graphql.SingleObjectWrapper> {
  private val fieldNames: List<String> = listOf(
    StringTable.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): achievements.graphql.SingleObjectWrapper {
    var obj: achievements.graphql.ObjectValue? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        // obj() without arguments does not buffer, so ObjectListAdapter reads the nested object
        // straight from the stream between its begin and end.
        0 -> obj = ObjectListAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The nested object is required: if its field never appears, obj!! throws
    // NullPointerException.
    return achievements.graphql.SingleObjectWrapper(
        obj!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: achievements.graphql.SingleObjectWrapper) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: achievements.graphql.SingleObjectWrapper) {
    writer.name(StringTable.decodeString(""))
    // The nested value is written through the same obj() wrapper used for reading, so it appears
    // as its own JSON object under the field name.
    ObjectListAdapter.obj().toJson(writer, customScalarAdapters, value.objectValue)
  }
}
