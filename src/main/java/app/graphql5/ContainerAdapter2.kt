/*
 * Maps a VideoWrapper to and from JSON as a single optional object field whose contents are
 * handled by ConditionalNodeAdapter3. obj(true) buffers the nested object so that adapter can
 * rewind within it, and nullable() lets a JSON null pass through as null.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContainerAdapter2 : Adapter<VideoWrapper> {

    private val SELECT_NAMES = listOf(StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoWrapper {

        var video: VideoSummary? = null

        while (true) {
            when (reader.selectName(SELECT_NAMES)) {
                0 -> video = ConditionalNodeAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the field never appears, video stays null instead of causing a failure.
        return VideoWrapper(
            video = video
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoWrapper) {

        writer.name(StringDecoder2.decode(""))
        ConditionalNodeAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.video)
    }
}
