package app.adapters2

import achievements.graphql.AchievementNotice
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts an AchievementNotice to and from a JSON object with two fields. The first field is a
 * required string and the second an optional one. selectName maps each name to index 0 or 1 by its
 * position in FIELD_NAMES, and the same order is used when writing.
 */
object StringPairAdapter : Adapter<AchievementNotice> {
  /**
   * The list order sets the indices that the when branches below rely on. Reordering it would swap
   * which local each value lands in.
   */
  private val FIELD_NAMES = listOf(
      StringDecoder.decodeString(""),
      StringDecoder.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementNotice {
    var achievementName: String? = null
    var message: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // StringAdapter reads a non-null string, unlike the nullable adapter used for the message.
        0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing achievementName makes !! throw, while a missing message becomes null.
    return AchievementNotice(achievementName!!, message)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementNotice) {
    writer.name(StringDecoder.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
    // The message field is always written, as JSON null when value.message is null.
    writer.name(StringDecoder.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
