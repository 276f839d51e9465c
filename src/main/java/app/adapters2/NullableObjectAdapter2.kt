/*
 * Wraps a single optional nested object, parsed by NodeAdapter, into NullableObjectWrapper and
 * writes it back through the same adapter chain.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableObjectAdapter2 : Adapter<achievements.graphql.NullableObjectWrapper> {
  private val fieldNames: List<String> = listOf(
    StringTable.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): achievements.graphql.NullableObjectWrapper {
    var obj: achievements.graphql.NullableObjectValue? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        // obj(true) reads the nested value as its own JSON object and buffers it, so an inner
        // adapter can rewind within it. nullable() turns a JSON null into a null obj.
        0 -> obj = NodeAdapter.obj(
            true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent field and a JSON null both end up as obj = null.
    return achievements.graphql.NullableObjectWrapper(
        obj = obj
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: achievements.graphql.NullableObjectWrapper) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: achievements.graphql.NullableObjectWrapper,
  ) {
    writer.name(StringTable.decodeString(""))
    // Writing uses the same obj(true).nullable() chain as reading, so a null obj is written as
    // JSON null.
    NodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.obj)
  }
}
