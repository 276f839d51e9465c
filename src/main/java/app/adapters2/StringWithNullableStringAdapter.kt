/*
 * Converts StringWithNullableStringData to and from two JSON string fields, a required id and an
 * optional label. fromJson assigns each value by the index that selectName returns and stops as
 * soon as it returns any other value. toJson writes both fields every time, and the caller owns
 * the enclosing object.
 */
package app.adapters2

import achievements.graphql.StringWithNullableStringData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringWithNullableStringAdapter : Adapter<StringWithNullableStringData> {
    const val BUFFER_SIZE = 8

    private val FIELD_NAMES: List<String> = listOf(NullableHolderAdapter.decodeString(""), NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringWithNullableStringData {
        var id: String? = null
        var label: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableStringAdapter gives null for a JSON null, so label is null both when the
                // field holds null and when it never appears.
                1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only id is enforced here: a missing id makes id!! throw NullPointerException.
        return StringWithNullableStringData(
            id = id!!,
            label = label
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringWithNullableStringData) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(NullableHolderAdapter.decodeString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
}
