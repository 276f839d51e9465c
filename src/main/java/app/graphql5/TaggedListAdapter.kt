package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TaggedListAdapter: Adapter<ListData2> {
    
    val defaultSize: Int = 8
    
    private val fieldNames = listOf(StringsData.decode(""), StringsData.decode(""), StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListData2 {
        var totalCount: Int? = null
var items: List<*>? = null
var pageInfo: FullPageInfo? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> totalCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
1 -> items = Adapters._nullable(Adapters._list_2(Adapters._obj(NameAndOptionalRefAdapter, false))).fromJson(reader, customScalarAdapters)
2 -> pageInfo = Adapters._obj(FlagsAdapter2, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val totalCountRawMessage = ListData2.nullCheckMessage
        return ListData2(
            totalCount = totalCount!!,
            items = items,
            pageInfo = pageInfo!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListData2
    ) {
        writer.name(StringsData.decode(""))
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
writer.name(StringsData.decode(""))
        Adapters._nullable(Adapters._list_2(Adapters._obj(NameAndOptionalRefAdapter, false))).toJson(writer, customScalarAdapters, value.items)
writer.name(StringsData.decode(""))
        Adapters._obj(FlagsAdapter2, false).toJson(writer, customScalarAdapters, value.pageInfo)
    }

    
}
