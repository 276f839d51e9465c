/*
 * Reads and writes an NgpAuthenticatedUser that wraps one required string.
 */
package app.adapters2

import achievements.graphql.NgpAuthenticatedUser
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter : Adapter<NgpAuthenticatedUser> {

    private val RESPONSE_NAMES = listOf(r2_2.GQC(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAuthenticatedUser {
        var value: String? = null
        // The loop keeps reading until selectName reports no further listed name, so the field can
        // appear anywhere in the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Because value must be non-null, the !! throws a NullPointerException if the field was
        // missing or JSON null.
        return NgpAuthenticatedUser(
            value = value!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpAuthenticatedUser) {
        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
