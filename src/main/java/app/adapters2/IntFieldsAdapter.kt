/*
 * Reads and writes DetailsPartB, a flat object of six required integer fields. fromJson collects
 * each value by its position in FIELD_NAMES and builds the result after the loop ends. toJson
 * writes the six names and values in that same fixed order.
 */
package app.adapters2

import achievements.graphql.DetailsPartB
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters2.r2_2

object IntFieldsAdapter : Adapter<DetailsPartB> {
  /**
   * Position in this list decides the mapping. Index 0 to 5 feeds first through sixth in fromJson
   * and sets the write order in toJson, so adding or reordering a name means updating both
   * methods.
   */
  private val FIELD_NAMES: List<String> = listOf(
    r2_2.GQC(""),
    r2_2.GQC(""),
    r2_2.GQC(""),
    r2_2.GQC(""),
    r2_2.GQC(""),
    r2_2.GQC("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DetailsPartB {
    var first: Int? = null
    var second: Int? = null
    var third: Int? = null
    var fourth: Int? = null
    var fifth: Int? = null
    var sixth: Int? = null
    // Fields may arrive in any order. selectName gives the list index of each matched name, and
    // the loop stops on any other result.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> first =
            IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> second =
            IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> third =
            IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> fourth =
            IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> fifth =
            IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> sixth =
            IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }

    }
    // Position, not name, links each local to its property: first becomes normalNotificationVolume
    // and sixth becomes showLockedGames. Each !! throws NullPointerException if its field never
    // appeared, so all six are required.
    return DetailsPartB(
      normalNotificationVolume = first!!,
      height = second!!,
      expGainsEnabled = third!!,
      isHdrSetting = fourth!!,
      showUnlockedGames = fifth!!,
      showLockedGames = sixth!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: DetailsPartB) {
    // No beginObject or endObject is called here, so the writer must already be inside an object
    // when this runs.
    writer.name(r2_2.GQC(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.normalNotificationVolume)
    writer.name(r2_2.GQC(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name(r2_2.GQC(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.expGainsEnabled)
    writer.name(r2_2.GQC(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.isHdrSetting)
    writer.name(r2_2.GQC(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.showUnlockedGames)
    writer.name(r2_2.GQC(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.showLockedGames)
  }
}
