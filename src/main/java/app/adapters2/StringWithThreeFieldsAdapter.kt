/*
 * Decodes AchievementResult by its typename. After finding the typename string, fromJson rewinds
 * before each of three fragment checks and fills a fragment only when its possibleTypes condition
 * matches, so any fragment whose condition fails stays null. All three fragment adapters read the
 * same object fields that the typename came from. toJson writes the typename followed by the
 * fields of each non-null fragment, flat in one object that the caller opens and closes.
 */
package app.adapters2

import achievements.graphql.AchievementMessage
import achievements.graphql.AchievementResult
import achievements.graphql.FieldData2
import achievements.graphql.FieldData3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object StringWithThreeFieldsAdapter : Adapter<AchievementResult> {
    const val BUFFER_SIZE = 8

    private val FIELD_NAMES: List<String> = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementResult {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing typename ends decoding with IllegalStateException, because none of the three
        // type conditions can be tested.
        if (typename == null) {
            throw IllegalStateException(NullableHolderAdapter.decodeString("").toString())
        }
        // The object is read again for each fragment whose type condition matches the typename.
        reader.rewind()
        var markAsReadSuccess: FieldData2? = null
        // The check uses the request variables from customScalarAdapters along with the typename;
        // if this condition and a later one both match, more than one fragment is filled from the
        // same fields.
        if (possibleTypes(NullableHolderAdapter.decodeString(""))
                .evaluate(customScalarAdapters.variables(), typename)) {
            markAsReadSuccess = KeyValueTripleAdapter.fromJson(reader, customScalarAdapters)
        }
        // Each rewind puts the reader back at the object's first field, whatever the previous
        // fragment read consumed, so every fragment adapter starts from the same place.
        reader.rewind()
        var unknownAchievementError: FieldData3? = null
        if (possibleTypes(NullableHolderAdapter.decodeString(""))
                .evaluate(customScalarAdapters.variables(), typename)) {
            unknownAchievementError = TitledTextAdapter.fromJson(reader, customScalarAdapters)
        }
        reader.rewind()
        var achievementLockedError: AchievementMessage? = null
        if (possibleTypes(NullableHolderAdapter.decodeString(""))
                .evaluate(customScalarAdapters.variables(), typename)) {
            achievementLockedError = NameOptionalDescAdapter.fromJson(reader, customScalarAdapters)
        }
        return AchievementResult(
            __typename = typename,
            onNGPAchievement_MarkAsReadSuccess = markAsReadSuccess,
            onNGPAchievement_UnknownAchievementError = unknownAchievementError,
            onNGPAchievement_AchievementLockedError = achievementLockedError
        )
    }

    /**
     * Only fragments that are set are written; a null fragment adds no fields, not even JSON
     * nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementResult) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.onNGPAchievement_MarkAsReadSuccess != null) {
            KeyValueTripleAdapter.toJson(writer, customScalarAdapters, value.onNGPAchievement_MarkAsReadSuccess)
        }
        if (value.onNGPAchievement_UnknownAchievementError != null) {
            TitledTextAdapter.toJson(writer, customScalarAdapters, value.onNGPAchievement_UnknownAchievementError)
        }
        if (value.onNGPAchievement_AchievementLockedError != null) {
            NameOptionalDescAdapter.write(writer, customScalarAdapters, value.onNGPAchievement_AchievementLockedError)
        }
    }
}
