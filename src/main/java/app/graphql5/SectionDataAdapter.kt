/*
 * Converts a VerticalArtworkHolder2 with one optional vertical-artwork image to and from JSON for
 * Apollo. writeSectionData and fromJson both go through SingleFieldJsonAdapter wrapped by
 * obj(true) and nullable(). Reading and writing therefore share one adapter chain, and a JSON null
 * maps to a null image.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SectionDataAdapter : Adapter<VerticalArtworkHolder2> {
    private val RESPONSE_NAMES: List<String> = listOf(
            StringDecoder2.decode("")
    )

    fun writeSectionData(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VerticalArtworkHolder2
    ) {
        writer.name(StringDecoder2.decode(""))
        // obj(true) requests Apollo's buffered object wrapper, and nullable() writes JSON null
        // when verticalArtwork is null.
        SingleFieldJsonAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
                value.verticalArtwork)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            VerticalArtworkHolder2 {
        // Stays null unless the field appears, so a missing field leaves the holder's image null
        // instead of failing.
        var verticalArtwork: TypedImage? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    verticalArtwork = SingleFieldJsonAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> return VerticalArtworkHolder2(verticalArtwork)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VerticalArtworkHolder2
    ) {
        writeSectionData(writer, customScalarAdapters, value)
    }

    const val DEFAULT_SIZE = 8
}
