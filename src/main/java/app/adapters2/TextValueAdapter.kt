/*
 * Converts a ProfileQueryError holding one optional message string. fromJson reads the string with
 * NullableStringAdapter, so a JSON null and an absent field both leave message null. toJson writes
 * the name followed by the string, or an explicit null.
 */
package app.adapters2

import achievements.graphql.ProfileQueryError
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TextValueAdapter : Adapter<ProfileQueryError> {
    /**
     * The list has one entry, so selectName can only give 0 for the message, and any other result
     * ends the read loop.
     */
    private val FIELD_NAMES = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileQueryError {
        var message : String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
                else -> break@loop
            }
        }
        return ProfileQueryError(
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProfileQueryError) {
        writer.name(NullableHolderAdapter.decodeString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
