/*
 * Converts FragmentData to and from two JSON fields: a required string id and an optional nested
 * object read by RequiredNamedRecordAdapter. fromJson takes whichever of the two names selectName
 * matches, in any order, and stops at any other result. toJson always writes both names in
 * FIELD_NAMES order and leaves the enclosing object to the caller.
 */
package app.adapters2

import achievements.graphql.FragmentData
import achievements.graphql.NullableObjectValueData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StringWithNullableObjectAdapter : Adapter<FragmentData> {
    const val BUFFER_SIZE = 8

    private val FIELD_NAMES: List<String> = listOf(NullableHolderAdapter.decodeString(""), NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentData {
        var id: String? = null
        var data: NullableObjectValueData? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // Index 1 is the second FIELD_NAMES entry; obj(true).nullable() reads a buffered
                // nested object, or returns null for a JSON null.
                1 -> data = RequiredNamedRecordAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id!! throws NullPointerException when the id field was absent, while data may stay null.
        return FragmentData(
            id = id!!,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentData) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(NullableHolderAdapter.decodeString(""))
        RequiredNamedRecordAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
