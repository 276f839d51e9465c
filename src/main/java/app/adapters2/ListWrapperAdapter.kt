/*
 * Converts an AchievementUnlockData, whose only field is a list of achievement items, to and from
 * JSON. In both directions each element goes through AchievementListItemAdapter, wrapped first as
 * a buffered object adapter and then as a list adapter, so reading and writing use the same
 * element handling.
 */
package app.adapters2

import achievements.graphql.AchievementListItemData
import achievements.graphql.AchievementUnlockData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ListWrapperAdapter : Adapter<AchievementUnlockData> {
  private val FIELD_NAMES = listOf(decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AchievementUnlockData
  ) = write(writer, customScalarAdapters, value)

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AchievementUnlockData
  ) {
    // write opens no object of its own, so the writer must already be inside one when this key is
    // emitted.
    writer.name(decodeString(""))
    AchievementListItemAdapter.obj(true).list().toJson(
        writer,
        customScalarAdapters,
        value.achievementsUnlocked
      )
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementUnlockData {
    var items: List<AchievementListItemData>? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The object wrapper opens and closes each element and buffers it, which lets element
        // adapters rewind within that element.
        0 -> items = AchievementListItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the list field never appeared, items stays null and the !! throws NullPointerException
    // instead of giving an empty list.
    return AchievementUnlockData(
      achievementsUnlocked = items!!
    )
  }

}
