/*
 * Reads and writes a NameValuePair: a required name field plus slot data parsed by
 * ItemWithExtrasAdapter from the same JSON object. fromJson locates the name, rewinds and always
 * hands the whole object to ItemWithExtrasAdapter. writeValue writes the name and then lets that
 * adapter add its fields to the same object.
 */
package app.adapters2

import achievements.graphql.NameValuePair
import app.graphql5.ItemWithExtrasAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameValueAdapter : Adapter<NameValuePair> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  const val FIELD_COUNT = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NameValuePair {
    var name: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing name throws IllegalStateException before the slot data is read.
    check(name != null) {
        (StringTable.decodeString("")) }
    reader.rewind()
    // Unlike the conditional adapters, this read has no type check, so slotData is produced for
    // every object.
    val item = ItemWithExtrasAdapter.fromJson(reader, customScalarAdapters)
    return NameValuePair(
      name = name,
      slotData = item
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NameValuePair
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    ItemWithExtrasAdapter.toJson(writer, customScalarAdapters, value.slotData)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NameValuePair
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
