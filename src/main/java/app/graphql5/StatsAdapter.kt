package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatsAdapter : Adapter<CountedMetaLink> {
  const val VERSION: Int = 8

  private val FIELD_NAMES: List<String> = listOf(
    StringsData.decode(""),
    StringsData.decode(""),
    StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CountedMetaLink {
    var count: Int? = null
    var meta: VideoWrapper2? = null
    var link: KeyedUrl2? = null
    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> count = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> meta = Adapters._nullable(Adapters._obj(OptionalLinkAdapter)).fromJson(reader,
            customScalarAdapters)
        2 -> link = Adapters._nullable(Adapters._obj(NullableStringPairAdapter2)).fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    return CountedMetaLink(count!!, meta, link)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CountedMetaLink
  ) {
    writer.name(StringsData.decode(""))
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name(StringsData.decode(""))
    Adapters._nullable(Adapters._obj(OptionalLinkAdapter)).toJson(writer,
        customScalarAdapters, value.meta)
    writer.name(StringsData.decode(""))
    Adapters._nullable(Adapters._obj(NullableStringPairAdapter2)).toJson(writer,
        customScalarAdapters, value.link)
  }
}
