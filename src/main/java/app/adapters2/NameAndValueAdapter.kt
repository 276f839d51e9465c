/*
 * Converts a two-field JSON object to ProgressSlot and back. The first field is a plain string
 * client id and the second is a nested object parsed by StringValueAdapter2. Both fields are
 * required when reading, and writing emits them in list order.
 */
package app.adapters2

import achievements.graphql.ProgressSlot
import achievements.graphql.RecordId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object NameAndValueAdapter : Adapter<ProgressSlot> {
  /**
   * The list order sets the indices: selectName returns 0 for the first name and 1 for the second,
   * matching the when branches below.
   */
  private val RESPONSE_NAMES: List<String> = listOf(StringTable.decodeString(""),
      StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressSlot
      {
    var slotClientId: String? = null
    var currentSnapshot: RecordId? = null
    // Fields may arrive in any order; if one repeats, the later value overwrites the earlier one.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> currentSnapshot = StringValueAdapter2.obj()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! operators throw NullPointerException when either field was absent from the input.
    return ProgressSlot(
      slotClientId = slotClientId!!,
      currentSnapshot = currentSnapshot!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProgressSlot,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters,
        value.slotClientId)
    writer.name(StringTable.decodeString(""))
    // obj() without buffering wraps the nested adapter in begin and end object calls around the
    // snapshot's fields.
    StringValueAdapter2.obj().toJson(writer, customScalarAdapters,
        value.currentSnapshot)
  }
}
