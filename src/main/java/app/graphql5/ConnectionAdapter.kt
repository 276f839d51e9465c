/*
 * Converts a paged connection object between JSON and PageConnection. fromJson reads a count, an
 * optional list of edges and the page info, handing the nested objects to LabeledLinkAdapter and
 * FlagAdapter. toJson writes the same three fields back in the same order. Both directions handle
 * only name/value pairs, and the enclosing object braces are left to the caller.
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

object ConnectionAdapter : Adapter<PageConnection> {
    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): PageConnection {
        var totalCount: Int? = null
        var edges: List<CursorEdge2>? = null
        var pageInfo: PageInfo3? = null

        loop@while (true) {
            // selectName gives the position of the next field name within RESPONSE_NAMES, so
            // positions 0, 1 and 2 must stay in step with these branches; any other result ends
            // the read.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                // The edge list may be JSON null; each element goes through obj(), which wraps
                // LabeledLinkAdapter in object open and close.
                1 -> edges = LabeledLinkAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                2 -> pageInfo = FlagAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing count or page info makes !! throw NullPointerException, while a missing edge
        // list just stays null.
        return PageConnection(
            totalCount = totalCount!!,
            edges = edges,
            pageInfo = pageInfo!!
        )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PageConnection
    ) {
        writer.name(StringsData.decode(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        writer.name(StringsData.decode(""))
        LabeledLinkAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        writer.name(StringsData.decode(""))
        FlagAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }

    /**
     * Decoded once when the object is first used; this order fixes the branch indices in fromJson.
     */
    private val RESPONSE_NAMES = listOf(
            "",
            "",
            ""
    ).map { text -> StringsData.decode(text) }
}
