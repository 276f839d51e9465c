/*
 * Converts PageTrackingData between JSON and its model. A first pass collects typename and
 * requestId, then the reader is rewound to the object's start. StringPairAdapter reads
 * trackingInfo from that same object only when the typename matches the single possible type under
 * the current variables. toJson writes both strings and then, when trackingInfo is set, its fields
 * into the same object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object NamedConditionalAdapter : Adapter<PageTrackingData> {

    /**
     * Index 0 is typename and index 1 is requestId, matching the when branches below.
     */
    private val FIELD_NAMES = listOf(StringDecoder2.decode(""),StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageTrackingData {
        var trackingInfo: GameEntityKey? = null
        var typename: String? = null;
        var requestId: String? = null;
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> requestId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        check(typename != null) {
            StringDecoder2.decode("").toString()
        }
        // Rewinding is needed because the first pass already consumed the object's fields.
        reader.rewind()

        // The fragment is read only when the typename is one of its possible types
        trackingInfo = if (possibleTypes(StringDecoder2.decode("")).evaluate(customScalarAdapters.variables(), typename)) StringPairAdapter.fromJson(reader, customScalarAdapters) else trackingInfo
        // requestId!! makes requestId required, while trackingInfo stays null on a type mismatch.
        return PageTrackingData(
            typename = typename,
            requestId = requestId!!,
            trackingInfo = trackingInfo,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageTrackingData) {
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.requestId)

        value.trackingInfo?.let {
            StringPairAdapter.toJson(writer, customScalarAdapters, it)
        }
    }
}
