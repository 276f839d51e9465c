/*
 * Reads and writes a ListData2 page: a required total, an optional list of cursor edges and
 * required page info. The JSON total is stored in the count property, and items and page info go
 * to NameAndOptionalRefAdapter and FlagsAdapter2, each wrapped with obj(false).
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

object TaggedListAdapter: Adapter<ListData2> {
    
    val defaultSize: Int = 8
    
    private val fieldNames = listOf(StringsData.decode(""), StringsData.decode(""), StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListData2 {
        var totalCount: Int? = null
var items: List<CursorEdge>? = null
var pageInfo: FullPageInfo? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
// A JSON null gives null items; an array is read one element at a time, and each element must be
// an object.
1 -> items = NameAndOptionalRefAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
2 -> pageInfo = FlagsAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val totalCountRawMessage = ListData2.nullCheckMessage
        // A missing total or missing page info makes !! throw a NullPointerException; only items
        // may stay null, for example when its key is absent.
        return ListData2(
            count = totalCount!!,
            items = items,
            pageInfo = pageInfo!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListData2
    ) {
        // Writes count under the first field name, then items, then page info, following the
        // fieldNames order so the output reads back into the same properties.
        writer.name(StringsData.decode(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.count)
writer.name(StringsData.decode(""))
        NameAndOptionalRefAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.items)
writer.name(StringsData.decode(""))
        FlagsAdapter2.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
    }

    
}
