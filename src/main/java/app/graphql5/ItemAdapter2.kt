/*
 * Converts a list fragment between JSON and ListFragmentData, pairing five fields with a meta part
 * that ContainerAdapter handles. fromJson reads fields by their index in RESPONSE_NAMES until
 * selectName returns an index outside 0 to 4, then rewinds so ContainerAdapter parses the same
 * object from its start. toJson goes through writeValue, which writes the five fields in that
 * index order and then lets ContainerAdapter add its fields to the same object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object ItemAdapter2 : Adapter<ListFragmentData> {
  /**
   * The order of this list fixes the when branches below: 0 type name, 1 count, 2 title, 3
   * subtitle, 4 items.
   */
  private val RESPONSE_NAMES: List<String> = listOf(StringsData.decode(""), StringsData.decode(""),
      StringsData.decode(""), StringsData.decode(""), StringsData.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListFragmentData {
    var typename: String? = null
    var count: Int? = null
    var title: String? = null
    var subtitle: String? = null
    var items: List<Any?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> items = NullableAnyAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val meta = ContainerAdapter.fromJson(reader, customScalarAdapters)
    // A missing typename, count or title makes !! throw here, after the meta part was already
    // read; subtitle and items may stay null.
    return ListFragmentData(typename!!, count!!, title!!, subtitle, items, meta)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListFragmentData) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * No beginObject is written here, so the caller must already have opened the enclosing object.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListFragmentData) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name(StringsData.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name(StringsData.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name(StringsData.decode(""))
    NullableAnyAdapter.list().nullable().toJson(writer, customScalarAdapters, value.items)
    ContainerAdapter.toJson(writer, customScalarAdapters, value.meta)
  }
}
