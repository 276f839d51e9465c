/*
 * Converts a NodeWrapper, whose only field is an optional nested object, to and from JSON. The
 * nested object is delegated to ConditionalHolderAdapter2 inside a buffered, null-aware wrapper.
 * Reading and writing use the single entry in the names list.
 */
package app.adapters2

import achievements.graphql.ConditionalHolder2
import achievements.graphql.NodeWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object NodeWrapperAdapter : Adapter<NodeWrapper> {
  private val names = listOf(StringTable.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NodeWrapper {
    var holder: ConditionalHolder2? = null

    // Only one name is listed, so selectName matches index 0 or ends the loop.
    while (true) {
      when (reader.selectName(names)) {
        // Buffering with obj(true) gives ConditionalHolderAdapter2 an in-memory copy of the object
        // that it can read again from the start.
        0 -> holder =
            ConditionalHolderAdapter2.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // No field is required here, so an object without the listed name gives a NodeWrapper with a
    // null payload.
    return NodeWrapper(payload = holder )
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NodeWrapper,
  ) {
    writer.name(StringTable.decodeString(""))
    // A null payload is written as a JSON null under its name, not left out.
    ConditionalHolderAdapter2.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.payload)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NodeWrapper,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  const val tagCount = 8
}
