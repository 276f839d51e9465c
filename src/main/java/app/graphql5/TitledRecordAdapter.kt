/*
 * Converts a StringAndHolderFragmentData, a required name plus an optional detail, to and from
 * JSON. The name goes through StringAdapter and the detail through TitledAdapter wrapped as a
 * nullable object, with fieldNames fixing both the read mapping and the write order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TitledRecordAdapter: Adapter<StringAndHolderFragmentData> {
    
    val defaultSize: Int = 8
    
    private val fieldNames = listOf(StringsData.decode(""), StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringAndHolderFragmentData {
        var name: String? = null
var detail: NodeRef? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
// A JSON null or an absent detail key leaves detail null, which the constructor accepts.
1 -> detail = TitledAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val nameRawMessage = StringAndHolderFragmentData.nullMessage
        // Only name is required: without it, !! throws a NullPointerException and no record is
        // returned.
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
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
// The same nullable obj(false) wrapper used in fromJson writes detail, and it emits JSON null when
// detail is null.
writer.name(StringsData.decode(""))
        TitledAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.detail)
    }

    
}
