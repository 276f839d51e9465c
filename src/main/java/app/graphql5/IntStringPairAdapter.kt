/*
 * Converts a TrackFeature to and from a JSON object with two optional fields, a nullable int and a
 * nullable string. Reading matches each incoming key against fieldNames by position, and writing
 * emits the same two names in that order, so both directions must share one naming order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IntStringPairAdapter: Adapter<TrackFeature> {
    
    val defaultSize: Int = 8
    
    /**
     * Index 0 names the trackId key and index 1 the feature key, and the when branches in fromJson
     * rely on this order.
     */
    private val fieldNames = listOf(StringsData.decode(""), StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrackFeature {
        var trackId: Int? = null
var feature: String? = null

        // Keys may arrive in any order; the loop ends once selectName yields an index outside
        // 0..1, and any field whose key never appears stays null.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> trackId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
1 -> feature = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TrackFeature(
            trackId = trackId,
            feature = feature)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TrackFeature
    ) {
        // Only name/value pairs are written here; the caller opens and closes the enclosing
        // object.
        writer.name(StringsData.decode(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.trackId)
writer.name(StringsData.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.feature)
    }

    
}
