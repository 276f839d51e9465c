package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitledRecordAdapter: Adapter<StringAndHolderFragmentData> {
    
    val defaultSize: Int = 8
    
    private val fieldNames = listOf(StringsData.decode(""), StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringAndHolderFragmentData {
        var name: String? = null
var detail: NodeRef? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
1 -> detail = Adapters._nullable(Adapters._obj(TitledAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val nameRawMessage = StringAndHolderFragmentData.nullMessage
        return StringAndHolderFragmentData(
            name = name!!,
            detail = detail)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StringAndHolderFragmentData
    ) {
        writer.name(StringsData.decode(""))
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
writer.name(StringsData.decode(""))
        Adapters._nullable(Adapters._obj(TitledAdapter, false)).toJson(writer, customScalarAdapters, value.detail)
    }

    
}
