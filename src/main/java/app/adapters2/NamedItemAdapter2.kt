/*
 * Converts a NamedItemRef to and from an object with a required string title and a required nested
 * object. The nested object is handled by NamedValueAdapter inside obj(buffered = true), which
 * also writes its opening and closing braces.
 */
package app.adapters2

import achievements.graphql.ItemPayload
import achievements.graphql.NamedItemRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object NamedItemAdapter2 : Adapter<NamedItemRef> {
  private val RESPONSE_NAMES: List<String> = listOf(
  r2_2.GQC(""),

  r2_2.GQC(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedItemRef {
    var title: String? = null
    var value: ItemPayload? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = NamedValueAdapter.obj(buffered = true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The two fields may arrive in either order. If either never arrives, its !! throws
    // NullPointerException.
    return NamedItemRef(
      title = title!!,
      slot = value!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NamedItemRef
  ) {
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name(r2_2.GQC(""))
    NamedValueAdapter.obj(buffered = true).toJson(writer, customScalarAdapters, value.slot)
  }
}
