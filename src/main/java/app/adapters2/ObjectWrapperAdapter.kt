/*
 * Converts HandleAvailabilityData, which wraps a single optional AvailabilityData object, to and
 * from JSON. ConditionalNodeHolderAdapter handles that nested object in both directions.
 */
package app.adapters2

import achievements.graphql.AvailabilityData
import achievements.graphql.HandleAvailabilityData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.adapters2.r2_2

object ObjectWrapperAdapter : Adapter<HandleAvailabilityData> {
  private val FIELD_NAMES: List<String> = listOf(
    r2_2.GQC("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HandleAvailabilityData {
    var upiHandleAvailability: AvailabilityData? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object so the inner adapter can rewind within it. nullable
        // passes a JSON null through as null.
        0 -> upiHandleAvailability =
            ConditionalNodeHolderAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }

    }
    return HandleAvailabilityData(
      upiHandleAvailability = upiHandleAvailability
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: HandleAvailabilityData) {
    writer.name(r2_2.GQC(""))
    // Uses the same chain as fromJson, so a null value is written as a JSON null and reads back as
    // null.
    ConditionalNodeHolderAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.upiHandleAvailability)
  }
}
