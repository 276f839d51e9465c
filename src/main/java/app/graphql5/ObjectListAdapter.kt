/*
 * Converts NodeWithItems to and from a JSON object with a required nested object, node, and a
 * required list, items. The node goes through WrapperAdapter5 in buffered form, and each list
 * element goes through SingleObjectDataAdapter.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ObjectListAdapter : Adapter<NodeWithItems> {
  private val RESPONSE_NAMES: List<String> = listOf(
    t5.Ne(""),
    t5.Ne(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NodeWithItems {
    var node: PageInfoWrapper? = null
    var items: List<NodeWrapper>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the whole nested object before handing it over, so a reader that
        // rewinds can revisit its fields.
        0 -> node = WrapperAdapter5.obj(true).fromJson(reader,
            customScalarAdapters)
        1 -> items = SingleObjectDataAdapter.obj().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // If either field is missing from the input, the !! throws NullPointerException rather than
    // building a partial result.
    return NodeWithItems(
        node = node!!,
        items = items!!,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NodeWithItems
  ) {
    writer.name(t5.Ne(""))
    WrapperAdapter5.obj(true).toJson(writer, customScalarAdapters, value.node)

    writer.name(t5.Ne(""))
    SingleObjectDataAdapter.obj().list().toJson(writer,
        customScalarAdapters, value.items)
  }

  const val VERSION: Int = 8
}
