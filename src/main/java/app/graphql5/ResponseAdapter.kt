package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ResponseAdapter : Adapter<ArtworkWrapper> {
    private val RESPONSE_NAMES: List<String> = listOf(
            StringDecoder2.decode("")
    )

    fun writeResponse(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ArtworkWrapper
    ) {
        writer.name(StringDecoder2.decode(""))
        ArtworkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ArtworkWrapper {
        var artwork: Artwork? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    artwork = ArtworkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return ArtworkWrapper(artwork)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ArtworkWrapper
    ) {
        writeResponse(writer, customScalarAdapters, value)
    }

    const val DEFAULT_SIZE = 8
}
