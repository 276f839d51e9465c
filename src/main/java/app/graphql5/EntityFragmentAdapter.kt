/*
 * Converts AchievementStatusWrapper to and from the JSON of one object. fromJson reads the
 * typename, rewinds, and then has ArtworkAdapter parse the whole object into the achievementStatus
 * part. That part is always produced, because no type condition is checked here. toJson writes the
 * typename and then delegates the rest of the same object to ArtworkAdapter.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EntityFragmentAdapter : Adapter<AchievementStatusWrapper> {
    private val FIELD_NAMES = listOf(StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementStatusWrapper {
        var typename: String? = null
        // Reads names until selectName returns something other than 0; only index 0, the typename,
        // is kept.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing typename throws IllegalStateException, so ArtworkAdapter never runs on an
        // object without one.
        check(typename != null) { StringsData.decode("") }

        // Without the rewind, ArtworkAdapter would begin after the typename and miss any fields
        // that came before it.
        reader.rewind()

        val achievementStatus = ArtworkAdapter.fromJson(reader, customScalarAdapters)
        return AchievementStatusWrapper(typename, achievementStatus)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementStatusWrapper) {
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ArtworkAdapter.toJson(writer, customScalarAdapters, value.achievementStatus)
    }

    const val CACHE_SIZE = 8
}
