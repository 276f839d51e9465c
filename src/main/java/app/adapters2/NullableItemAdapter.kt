/*
 * Converts an ItemWrapper3, which holds one optional ItemNode, to and from JSON. The ItemNode is
 * delegated to ConditionalQuadAdapter inside a buffered, null-aware object wrapper. This object
 * writes no braces of its own, so its caller must open and close the surrounding object.
 */
package app.adapters2

import achievements.graphql.ItemNode
import achievements.graphql.ItemWrapper3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object NullableItemAdapter : Adapter<ItemWrapper3> {
  private val names = listOf(StringTable.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ItemWrapper3 {
    var item: ItemNode? = null

    while (true) {
      // Index 0 is the only match; any other result from selectName ends the loop.
      when (reader.selectName(names)) {
        // obj(true) buffers the nested object before ConditionalQuadAdapter reads it. nullable()
        // returns null for a JSON null.
        0 -> item =
            ConditionalQuadAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // Nothing is checked before construction, so an empty object yields a wrapper whose payload is
    // null.
    return ItemWrapper3(payload = item )
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemWrapper3,
  ) {
    writer.name(StringTable.decodeString(""))
    // When payload is null, a JSON null is written after the field name.
    ConditionalQuadAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.payload)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemWrapper3,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  const val tagCount = 8
}
