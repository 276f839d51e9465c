/*
 * Maps an AvailabilityField to and from a JSON object with one nullable nested object, alert,
 * which AlertRefAdapter handles.
 */
package app.adapters2

import achievements.graphql.AlertData
import achievements.graphql.AvailabilityField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WrapperAdapter2 : Adapter<AvailabilityField> {
  val RESPONSE_NAMES = listOf(StringTable.GQC(""))

  @Suppress("UNUSED_VARIABLE")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AvailabilityField {
    var next: AlertData? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the whole nested object before AlertRefAdapter reads it, which lets
        // that adapter rewind inside it. nullable() turns a JSON null into a null alert.
        0 -> next = AlertRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AvailabilityField(
      alert = next
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      AvailabilityField) {
    writer.name(StringTable.GQC(""))
    // Writing uses the same wrappers, so a null alert becomes an explicit JSON null and a present
    // one becomes a nested object.
    AlertRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
  }
}
