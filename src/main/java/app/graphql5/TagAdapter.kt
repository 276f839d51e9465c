/*
 * Reads and writes an Edge that holds a required cursor string and an optional node object handled
 * by ConditionalFragmentAdapter.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object TagAdapter : Adapter<Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge {
      var cursor: String? = null
      var node: IconEntityWrapper? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // The node uses the buffered obj(true) form and may be JSON null, which leaves _node
          // null.
          1 -> node = ConditionalFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing cursor throws NullPointerException. The constructor takes _cursor and _node, but
      // toJson reads cursor and node, so Edge offers those properties alongside its constructor
      // parameters.
      return Edge(
        _cursor = cursor!!,
        _node = node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edge) {
      writer.name("")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("")
      ConditionalFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }

    private val RESPONSE_NAMES = listOf("", "")

    public const val version: Int = 8
  }
