/*
 * Converts an edge made of a required cursor string and an optional node between Apollo JSON and
 * CursorEdge. fromJson collects both fields by their index in selectionNames, and toJson writes
 * them back in that same order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NameAndOptionalRefAdapter : Adapter<CursorEdge> {
    private val selectionNames = listOf(StringsData.decode(""), StringsData.decode(""))

    val bufferSize = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CursorEdge {
        var cursor: String? = null
        var node: UiEntityWrapper? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) reads the node object through a buffered reader, which allows
                // rewinding within it, and nullable() turns a JSON null into a null node and back.
                1 -> node = LinkAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val cNullTypeName = CursorEdge.nullCursorMessage
        // cursor!! throws NullPointerException when the cursor field is absent.
        return CursorEdge(cursor!!, node)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CursorEdge) {
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name(StringsData.decode(""))
        LinkAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
}
