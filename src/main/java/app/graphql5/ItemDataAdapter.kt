/*
 * Converts one JSON object into PageData and back, reading seven named fields and then up to five
 * fragment parts of that same object. fromJson first walks the object once, filling local slots by
 * the index that selectName returns. It then requires the typename and rewinds the reader once per
 * fragment; each fragment adapter runs only when the typename passes its possible-types check.
 * toJson writes the seven fields and then lets each non-null fragment adapter add its own fields
 * to the object that is still open.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

internal object ItemDataAdapter : Adapter<PageData> {
  /**
   * Position i in this list is index i in the when below, so reordering the list changes which
   * local variable each value lands in.
   */
  private val OBFUSCATED_PAIR_PLACEHOLDER: List<String> = listOf(
      StringsData.decode(""),
      StringsData.decode(""),
      StringsData.decode(""),
      StringsData.decode(""),
      StringsData.decode(""),
      StringsData.decode(""),
      StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageData {
    var typename: String? = null
    var title: String? = null
    var key: String? = null
    var subtitle: String? = null
    var badge: TrackFeature2? = null
    var description: String? = null
    var rating: HomeSections? = null
    // Fields may arrive in any order, and a repeated name overwrites the earlier value. Any index
    // other than 0 to 6 ends the loop.
    while (true) {
      when (reader.selectName(OBFUSCATED_PAIR_PLACEHOLDER)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> badge = NullableIntStringAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() turns a JSON null into null. The true flag to obj buffers the nested object
        // so the wrapped adapter can rewind over it.
        6 -> rating = NameWithThreeOptionalAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The typename is checked before any fragment because every possibleTypes test below evaluates
    // against it. Title and key are checked only later, by !!, which throws NullPointerException
    // if either was absent.
    if (typename == null) {
      throw IllegalStateException(StringsData.decode("").toString())
    }

    // Each fragment re-reads the object from the start when the typename matches it.
    reader.rewind()
    // evaluate is true when the typename is among the listed possible types. For example, a
    // typename that matches two of the five lists sets exactly those two fragment fields and
    // leaves the other three null.
    val image = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      IdentifierAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    // The reader is rewound before every test, whether or not the previous fragment was read, so
    // each fragment adapter starts at the object's first field.
    reader.rewind()
    val metadata = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      SingleSectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    reader.rewind()
    val tracking = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      EntityWrapperAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    reader.rewind()
    val artwork = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      OptionalNodeAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    reader.rewind()
    val extra = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      NullableObjectAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    return PageData(
      typename = typename,
      title = title!!,
      key = key!!,
      subtitle = subtitle,
      badge = badge,
      description = description,
      rating = rating,
      image = image,
      metadata = metadata,
      tracking = tracking,
      artwork = artwork,
      extra = extra
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PageData
  ) {
    // Only names and values are written, with no beginObject or endObject call, so the caller must
    // already have opened the object.
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name(StringsData.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name(StringsData.decode(""))
    NullableIntStringAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.badge)
    writer.name(StringsData.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name(StringsData.decode(""))
    NameWithThreeOptionalAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.rating)
    // A null fragment writes nothing. A present one adds its fields to the same object, after the
    // seven fields above.
    if (value.image != null) {
      IdentifierAdapter.toJson(writer, customScalarAdapters, value.image)
    }
    if (value.metadata != null) {
      SingleSectionAdapter.toJson(writer, customScalarAdapters, value.metadata)
    }
    if (value.tracking != null) {
      EntityWrapperAdapter.toJson(writer, customScalarAdapters, value.tracking)
    }
    if (value.artwork != null) {
      OptionalNodeAdapter.toJson(writer, customScalarAdapters, value.artwork)
    }
    if (value.extra != null) {
      NullableObjectAdapter.toJson(writer, customScalarAdapters, value.extra)
    }
  }
}
