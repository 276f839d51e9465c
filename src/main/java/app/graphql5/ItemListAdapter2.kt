/*
 * Reads and writes an EdgeConnection: a required total count, an optional list of section edges
 * and required page info. Nested values go to StringAndNestedAdapter and SettingsAdapter through
 * Apollo's obj, list and nullable wrappers, and the order of fieldNames decides which branch
 * handles each key on read and the order in which keys are written.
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

object ItemListAdapter2: Adapter<EdgeConnection> {
    
    val defaultSize: Int = 8
    
    private val fieldNames = listOf(StringsData.decode(""), StringsData.decode(""), StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EdgeConnection {
        var totalCount: Int? = null
var edges: List<TypedSectionEdge>? = null
var pageInfo: PageInfo? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
// A JSON null gives a null list; otherwise each array element goes through the buffered obj(true)
// wrapper and must be a non-null object.
1 -> edges = StringAndNestedAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
2 -> pageInfo = SettingsAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val totalCountRawMessage = EdgeConnection.TOTAL_COUNT_COUNT_MESSAGE
        // totalCount and pageInfo are required: if either key was absent, the !! throws a
        // NullPointerException instead of building a partial EdgeConnection.
        return EdgeConnection(
            totalCount = totalCount!!,
            edges = edges,
            pageInfo = pageInfo!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EdgeConnection
    ) {
        // Writes the same three names as fieldNames, in the same order, so output read back by
        // fromJson lands in the same properties.
        writer.name(StringsData.decode(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
writer.name(StringsData.decode(""))
        StringAndNestedAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.edges)
writer.name(StringsData.decode(""))
        SettingsAdapter.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
    }

    
}
