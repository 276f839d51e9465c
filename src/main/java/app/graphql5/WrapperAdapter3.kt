/*
 * Converts a wrapper around one optional artwork pair between Apollo JSON and ArtworkWrapper,
 * passing the pair itself to PairAdapter2.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WrapperAdapter3 : Adapter<ArtworkWrapper> {
    private val selectionNames = listOf(StringsData.decode(""))

    val bufferSize = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArtworkWrapper {
        var artwork: KeyUrlPair? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                // obj() reads the pair as a nested object without buffering, and nullable() maps a
                // JSON null to a null artwork.
                0 -> artwork = PairAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No field is required, so an object without the artwork field still yields an
        // ArtworkWrapper holding null.
        return ArtworkWrapper(artwork)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArtworkWrapper) {
        writer.name(StringsData.decode(""))
        PairAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
    }
}
