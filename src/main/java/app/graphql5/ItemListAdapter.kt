/*
 * Maps a paged connection object to Connection, which has a required total count, an optional list
 * of edges and a required page-info object. fromJson hands each nested value to another adapter:
 * TagAdapter reads each edge and FlagValueAdapter reads the page info. toJson writes the three
 * fields in the order count, edges, page info.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemListAdapter : Adapter<Connection> {
    private val SELECTION_OPTIONS: List<String> = listOf(StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Connection {
        var totalCount: Int? = null
        var pageInfo: PageInfo3? = null
        var edges: List<Edge>? = null

        while (true) {
            when (reader.selectName(SELECTION_OPTIONS)) {
                0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj() makes TagAdapter read inside each element's braces, list() reads a JSON
                // array of such elements, and nullable() accepts a JSON null, so the list may be
                // null but its items may not.
                1 -> edges = TagAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                2 -> pageInfo = FlagValueAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // totalCount and pageInfo must both appear; if either is missing, its !! throws
        // NullPointerException.
        return Connection(
            totalCount = totalCount!!,
            edges = edges,
            pageInfo = pageInfo!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Connection) {
        writer.name(StringDecoder2.decode(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        writer.name(StringDecoder2.decode(""))
        TagAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        writer.name(StringDecoder2.decode(""))
        FlagValueAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }

    val SIZE = 8
}
