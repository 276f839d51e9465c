/*
 * Reads and writes TrackFeature2 as a JSON object with two optional fields, an integer trackId and
 * a string feature. Reading matches field names by their position in RESPONSE_NAMES, and writing
 * emits them in that same order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableIntStringAdapter : Adapter<TrackFeature2> {
  private val RESPONSE_NAMES: List<String> = listOf(
    t5.Ne(""),
    t5.Ne(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrackFeature2 {
    var trackId: Int? = null
    var feature: String? = null

    // A field missing from the input leaves its value null, and nothing here rejects a missing
    // field.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> trackId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> feature = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TrackFeature2(
        trackId = trackId,
        feature = feature,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrackFeature2
  ) {
    // Both names are always written, with an explicit JSON null when a value is absent.
    writer.name(t5.Ne(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.trackId)

    writer.name(t5.Ne(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.feature)
  }

  const val VERSION: Int = 8
}
