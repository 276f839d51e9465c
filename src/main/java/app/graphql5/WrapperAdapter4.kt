package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrapperAdapter4: Adapter<ArtworkHolder> {
    
    val defaultSize: Int = 8
    
    private val fieldNames = listOf(StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArtworkHolder {
        var artwork: LinkUrl? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> artwork = Adapters._nullable(Adapters._obj(OptionalTextAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ArtworkHolder(
            artwork = artwork)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ArtworkHolder
    ) {
        writer.name(StringsData.decode(""))
        Adapters._nullable(Adapters._obj(OptionalTextAdapter, false)).toJson(writer, customScalarAdapters, value.artwork)
    }

    
}
