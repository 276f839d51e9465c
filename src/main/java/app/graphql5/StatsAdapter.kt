/*
 * Converts CountedMetaLink to and from a JSON object with a required integer and two optional
 * nested objects, handled by OptionalLinkAdapter and NullableStringPairAdapter2. fromJson accepts
 * the keys in any order, and toJson writes all three in a fixed order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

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
        0 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
        // The unbuffered obj() wrapper reads the nested object straight from the stream, and
        // nullable accepts a JSON null.
        1 -> meta = OptionalLinkAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        2 -> link = NullableStringPairAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing count key makes `!!` throw NullPointerException, while a missing meta or link
    // simply stays null.
    return CountedMetaLink(count!!, meta, link)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CountedMetaLink
  ) {
    writer.name(StringsData.decode(""))
    // count is written as a plain number, and the two optional values go through nullable
    // wrappers, so null becomes a JSON null.
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name(StringsData.decode(""))
    OptionalLinkAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.meta)
    writer.name(StringsData.decode(""))
    NullableStringPairAdapter2.obj().nullable().toJson(writer,
        customScalarAdapters, value.link)
  }
}
