/*
 * Converts an ArtworkWrapper2 holding one optional artwork object to and from JSON for Apollo.
 * Both directions route the field through OptionalPairAdapter wrapped by obj() and nullable(). As
 * a result, a JSON null maps to a null artwork, and a present value is read or written as a nested
 * object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ResponseAdapter : Adapter<ArtworkWrapper2> {
    private val RESPONSE_NAMES: List<String> = listOf(
            StringDecoder2.decode("")
    )

    fun writeResponse(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ArtworkWrapper2
    ) {
        writer.name(StringDecoder2.decode(""))
        OptionalPairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ArtworkWrapper2 {
        // Stays null when the field is absent. The loop ends on the first selectName result other
        // than 0, then builds the wrapper from what was read.
        var artwork: KeyUrlPair2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    artwork = OptionalPairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return ArtworkWrapper2(artwork)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ArtworkWrapper2
    ) {
        writeResponse(writer, customScalarAdapters, value)
    }

    const val DEFAULT_SIZE = 8
}
