package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MediaSetAdapter: Adapter<DetailsData> {
    
    val defaultSize: Int = 8
    
    private val fieldNames = listOf(StringsData.decode(""), StringsData.decode(""), StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailsData {
        var header: GameNode? = null
var body: TypenameAction? = null
var footer: IconWrapper? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> header = Adapters._nullable(Adapters._obj(ConditionalActionAdapter, true)).fromJson(reader, customScalarAdapters)
1 -> body = Adapters._nullable(Adapters._obj(NodeAdapter2, true)).fromJson(reader, customScalarAdapters)
2 -> footer = Adapters._nullable(Adapters._obj(WrapperAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DetailsData(
            header = header,
            body = body,
            footer = footer)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DetailsData
    ) {
        writer.name(StringsData.decode(""))
        Adapters._nullable(Adapters._obj(ConditionalActionAdapter, true)).toJson(writer, customScalarAdapters, value.header)
writer.name(StringsData.decode(""))
        Adapters._nullable(Adapters._obj(NodeAdapter2, true)).toJson(writer, customScalarAdapters, value.body)
writer.name(StringsData.decode(""))
        Adapters._nullable(Adapters._obj(WrapperAdapter, false)).toJson(writer, customScalarAdapters, value.footer)
    }

    
}
