/*
 * Maps AchievementMessage to and from a JSON object holding a required achievement name and an
 * optional message. fromJson matches field names against the two-entry SELECT_NAMES, stores each
 * value by index and returns once no listed name follows. write emits both fields and passes a
 * null message through NullableStringAdapter.
 */
package app.adapters2

import achievements.graphql.AchievementMessage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameOptionalDescAdapter : Adapter<AchievementMessage> {

    private val SELECT_NAMES: List<String> = listOf(StringTable.decodeString(""),
        StringTable.decodeString(""))

    const val DEFAULT_SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementMessage {
        var stringValue: String? = null
        var stringValue2: String? = null

        while (true) {
            // Only the first field is required. If it never appeared, stringValue!! throws
            // NullPointerException, while an absent or null message leaves stringValue2 null.
            when (reader.selectName(SELECT_NAMES)) {
                0 -> stringValue = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> stringValue2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return AchievementMessage(stringValue!!, stringValue2)
            }
        }
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementMessage) {
        writer.name(StringTable.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
        writer.name(StringTable.decodeString(""))
        // NullableStringAdapter writes a JSON null when message is null, so the field name always
        // has a value after it.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AchievementMessage) = this.write(
        writer, adapters, value)
}
