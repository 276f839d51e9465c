/*
 * Reads and writes a TreatmentData object as a JSON object of four fields: an id string, an
 * integer, a name string and an optional description. fromJson gathers the fields in whatever
 * order they arrive and then builds the object, while toJson writes them back in a fixed order
 * through the same scalar adapters.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DetailAdapter : Adapter<TreatmentData> {
  /**
   * The position of each name in this list is the branch number that selectName returns in
   * fromJson, so reordering it would swap which field each value fills.
   */
  private val fieldNames = listOf(
    decode(""),
    decode(""),
    decode(""),
    decode(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TreatmentData {
    var id: String? = null
    var index: Int? = null
    var name: String? = null
    var description: String? = null
    // Fields may arrive in any order, and each match stores into its slot; any result outside 0 to
    // 3 ends the loop.
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> index = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // If the id, integer or name field never arrived, its `!!` throws NullPointerException; a
    // missing description stays null.
    return TreatmentData(
      unifiedEntityId = id!!,
      videoId = index!!,
      label = name!!,
      description = description
    )
  }

  /**
   * The description goes through the nullable adapter, so a null value is still written under its
   * name rather than being left out.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TreatmentData,
  ) {
      writer.name(decode(""))
      StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
      writer.name(decode(""))
      IntAdapter.toJson(writer, customScalarAdapters, value.videoId)
      writer.name(decode(""))
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name(decode(""))
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }

  const val VERSION: Int = 8
}
