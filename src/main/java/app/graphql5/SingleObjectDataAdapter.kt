/*
 * An Apollo adapter for NodeWrapper, whose single node field is a LeaderboardEntryWrapper. That
 * field is read and written through TitleWithImageAdapter, and toJson simply forwards to
 * writeFragment.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SingleObjectDataAdapter: Adapter<NodeWrapper> {
  private val responseNames: List<String> = listOf(
    StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NodeWrapper {
    var node: LeaderboardEntryWrapper? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // obj(true) wraps the inner adapter in Apollo's buffered object adapter, so the nested
        // object is buffered before TitleWithImageAdapter reads it.
        0 -> node =
            TitleWithImageAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! throws NullPointerException when the response has no node field.
    return NodeWrapper(
      node = node!!
    )
  }

  fun writeFragment(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NodeWrapper,
  ) {
    writer.name(StringsData.decode(""))
    TitleWithImageAdapter.obj(true).toJson(writer,
        customScalarAdapters, value.node)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NodeWrapper,
  ) {
    writeFragment(writer, customScalarAdapters, value)
  }

  const val fieldCount: Int = 8
}
