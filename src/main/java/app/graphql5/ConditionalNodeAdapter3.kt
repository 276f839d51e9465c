/*
 * Converts a VideoSummary between GraphQL JSON and its model. It reads typename, videoId and
 * artwork in one pass, then rewinds to the start of the object so IntHolderAdapter can read the
 * fragment fields from that same object. The fragment is parsed only when the typename matches one
 * of three possible types under the current variables; otherwise onViewable stays null. toJson
 * writes the three fields and then, when onViewable is present, has IntHolderAdapter write its
 * fields into the same object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object ConditionalNodeAdapter3 : Adapter<VideoSummary> {

    /**
     * The order of these names fixes the index selectName returns: 0 for typename, 1 for videoId
     * and 2 for artwork.
     */
    private val FIELD_NAMES = listOf(StringDecoder2.decode(""),StringDecoder2.decode(""),StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoSummary {
        var onViewable: RuntimeSecHolder? = null;
        var typename: String? = null;
        var videoId: Int? = null;
        var contentUrl: UrlKey? = null;
        while (true) {
            // Any index outside 0 to 2 ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> videoId = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> contentUrl = SecondPairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing typename throws IllegalStateException here, before the type check that depends
        // on it.
        check(typename != null) { StringDecoder2.decode("").toString() }
        reader.rewind()

        // The fragment is read only when the typename is one of its possible types
        onViewable = if (possibleTypes(StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode("")).evaluate(customScalarAdapters.variables(), typename)) IntHolderAdapter.fromJson(reader, customScalarAdapters) else onViewable

        // videoId!! throws NullPointerException when that field was absent, while artwork may stay
        // null.
        return VideoSummary(
            __typename = typename,
            videoId = videoId!!,
            artwork = contentUrl,
            onViewable = onViewable,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoSummary) {
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name(StringDecoder2.decode(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.videoId)

        writer.name(StringDecoder2.decode(""))
        SecondPairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)

        value.onViewable?.let {
            IntHolderAdapter.toJson(writer, customScalarAdapters, it)
        }
    }
}
