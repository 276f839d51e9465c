/*
 * Reads and writes AchievementsData, whose single field is a required array of objects handled by
 * StringWithThreeFieldsAdapter. Unlike the sibling holders, neither the field nor the list is
 * allowed to be null.
 */
package app.adapters2

import achievements.graphql.AchievementResult
import achievements.graphql.AchievementsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object RequiredObjectListAdapter : Adapter<AchievementsData> {
  private val FIELD_NAMES = listOf(
      StringDecoder.decodeString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementsData {
    var achievements: List<AchievementResult>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The list adapter is not wrapped in nullable(), so the field's value is read as an array
        // of buffered objects.
        0 -> achievements = StringWithThreeFieldsAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! throws a NullPointerException when the field never appeared in the object.
    return AchievementsData(achievements!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementsData) {
    writer.name(StringDecoder.decodeString(""))
    StringWithThreeFieldsAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.ngpAchievement_unlockedMarkAsRead)
  }
}
