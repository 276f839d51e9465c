package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalLinkAdapter : Adapter<VideoData> {
  private val RESPONSE_NAMES: List<String> = listOf(
    BodyWrapper.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoData {
    var t: Video? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      t = NamedIndexAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }
    return VideoData(
      t
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoData): Unit {
    writer.name(BodyWrapper.decode(""))
    NamedIndexAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.video)
  }
}
