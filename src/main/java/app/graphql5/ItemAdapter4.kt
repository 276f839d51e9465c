/*
 * Converts a CompositeFragmentData to and from JSON with six fields: two required strings, one
 * optional string and three optional nested objects. Each nested object goes to its own adapter,
 * wrapped with obj() and nullable(). A name's position in RESPONSE_NAMES picks which local
 * variable receives its value. toJson writes the fields back in that same order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemAdapter4 : Adapter<CompositeFragmentData> {

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""),
      StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))

  const val FIELD_COUNT = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompositeFragmentData {
    var __key: String? = null
    var __value: String? = null
    var __note: String? = null
    var __detail: TrackFeature? = null
    var __extra: FragmentRef? = null
    var __meta: Connection? = null
    // Reads fields until selectName returns an index that no branch handles. A later duplicate
    // replaces the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __value = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> __note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> __detail = IntStringPairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Passing true selects the buffered object form. It reads the nested object into a buffer
        // first, so the wrapped adapter can rewind within it.
        4 -> __extra = ConditionalNodeAdapter2.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        5 -> __meta = ItemListAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // key and value must both have been read. If either is missing, !! throws before any object is
    // built.
    return CompositeFragmentData(
      key = __key!!,
      value = __value!!,
      note = __note,
      detail = __detail,
      extra = __extra,
      meta = __meta
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompositeFragmentData
  ) {
    // Writes each name just before its value. The nullable wrappers write a JSON null for an
    // absent nested object instead of leaving the field out.
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.note)
    writer.name(StringDecoder.decode(""))
    IntStringPairAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.detail)
    writer.name(StringDecoder.decode(""))
    ConditionalNodeAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.extra)
    writer.name(StringDecoder.decode(""))
    ItemListAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.meta)
  }
}
