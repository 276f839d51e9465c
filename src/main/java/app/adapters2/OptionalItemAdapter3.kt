/*
 * Maps a JSON object with one optional nested field to ItemWrapper3 and back. The nested object
 * goes through ConditionalQuadAdapter wrapped in a buffered obj and nullable in both directions.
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

object OptionalItemAdapter3 : Adapter<ItemWrapper3> {
  private val RESPONSE_NAMES: List<String> = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemWrapper3 {
    var node: ItemNode? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Buffering with obj(true) holds the nested object so the conditional adapter can read it
        // more than once; a JSON null yields a null node.
        0 -> node = ConditionalQuadAdapter.obj(
            true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The local is named node but becomes payload, so a missing field also gives a null payload.
    return ItemWrapper3(
      payload = node,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemWrapper3,
  ) {
    writer.name(StringTable.decodeString(""))
    ConditionalQuadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.payload)
  }
}
