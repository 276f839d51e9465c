package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LabeledLinkAdapter : Adapter<PinotNodecursorlist_data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    BodyWrapper.decode(""),
    BodyWrapper.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotNodecursorlist_data {
    var t: String? = null
    var t2: PinotCarouselSectionWrapper? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> t = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> t2 = NameWithOptionalTypedAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PinotNodecursorlist_data(
      t!!,
      t2
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotNodecursorlist_data): Unit {
    writer.name(BodyWrapper.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name(BodyWrapper.decode(""))
    NameWithOptionalTypedAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
  }
}
