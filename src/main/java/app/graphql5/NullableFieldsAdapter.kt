/*
 * Parses and writes DisplayInfo, whose id, display name and displayable flag are all optional.
 * fromJson matches names against a three-entry list and reads each value with Apollo's nullable
 * scalar adapters. toJson always writes all three names in the same order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableFieldsAdapter : Adapter<DisplayInfo> {
    /**
     * The list order sets the selectName indexes: 0 is the id, 1 the display name and 2 the
     * displayable flag.
     */
    private val FIELD_NAMES = listOf(StringsData.decode(""), StringsData.decode(""), StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisplayInfo {
        var id: Int? = null
        var displayName: String? = null
        var isDisplayable: Boolean? = null
        // A repeated name overwrites the earlier value, and the loop ends at the first unlisted
        // name or the end of the object.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> isDisplayable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Absent fields stay null, so an empty object gives DisplayInfo(null, null, null) and
        // never throws.
        return DisplayInfo(id, displayName, isDisplayable)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisplayInfo) {
        // Each name is written even when its value is null, and the nullable adapter then emits a
        // JSON null.
        writer.name(StringsData.decode(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name(StringsData.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

        writer.name(StringsData.decode(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDisplayable)

    }

    const val CACHE_SIZE = 8
}
