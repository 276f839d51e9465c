/*
 * Maps a DetailsData with three optional parts, header, body and footer, to and from JSON, and
 * each part is handled by its own nested adapter. All three fields are nullable, so a missing key
 * or a JSON null gives null rather than an error, and a DetailsData may come back with every part
 * empty.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MediaSetAdapter: Adapter<DetailsData> {
    
    val defaultSize: Int = 8
    
    /**
     * Positions 0, 1 and 2 select header, body and footer in fromJson, so this list and the when
     * branches must stay in step.
     */
    private val fieldNames = listOf(StringsData.decode(""), StringsData.decode(""), StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailsData {
        var header: GameNode? = null
var body: TypenameAction? = null
var footer: IconWrapper? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // Header and body use buffered obj(true) wrappers, while the footer uses
                // obj(false); toJson repeats the same wrapper choice for each field, so both
                // directions treat each part alike.
                0 -> header = ConditionalActionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
1 -> body = NodeAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
2 -> footer = WrapperAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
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
        // The three names written here follow the fieldNames order: header, then body, then
        // footer.
        writer.name(StringsData.decode(""))
        ConditionalActionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.header)
writer.name(StringsData.decode(""))
        NodeAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.body)
writer.name(StringsData.decode(""))
        WrapperAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.footer)
    }

    
}
