/*
 * Maps a JSON object with one optional nested field to ThumbnailData and back. The nested object
 * is handed to ConditionalTripleAdapter in both directions, with buffering and null handling added
 * by the obj and nullable wrappers.
 */
package app.adapters2

import achievements.graphql.ThumbnailData
import achievements.graphql.TripleFieldData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemHolderAdapter : Adapter<ThumbnailData> {
  private val RESPONSE_NAMES: List<String> = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailData
      {
    var tripleField: TripleFieldData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object, which lets the conditional adapter read it more
        // than once; nullable() turns a JSON null into a null payload.
        0 -> tripleField = ConditionalTripleAdapter.obj(
            true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing field also gives a null payload, because the loop ends without ever setting it.
    return ThumbnailData(
      payload = tripleField,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ThumbnailData,
  ) {
    writer.name(StringTable.decodeString(""))
    // A null payload is written as an explicit JSON null, not as an omitted field.
    ConditionalTripleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.payload)
  }
}
