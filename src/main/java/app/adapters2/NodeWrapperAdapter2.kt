/*
 * Converts NodeWrapper2, a wrapper holding one optional ConditionalNode, by passing the nested
 * object to ConditionalNodeAdapter in both directions. The loop leaves node null if its name is
 * absent, so an empty object yields NodeWrapper2(node = null).
 */
package app.adapters2

import achievements.graphql.ConditionalNode
import achievements.graphql.NodeWrapper2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeWrapperAdapter2 : Adapter<NodeWrapper2> {
  private val RESPONSE_NAMES = listOf(
  StringDecoder.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NodeWrapper2 {
    var node: ConditionalNode? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // The buffered obj(true) wrapper lets the nested adapter rewind within the object; a
          // JSON null skips that adapter and gives a null node.
          node = ConditionalNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    return NodeWrapper2(node=node)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NodeWrapper2) {
    writer.name(StringDecoder.decode(""))
    ConditionalNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
  }
}
