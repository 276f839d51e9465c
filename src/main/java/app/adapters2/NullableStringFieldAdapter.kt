/*
 * Maps an object with one nullable string field to Description and back. fromJson loops over keys
 * and keeps the value of the matched name. write emits that single entry into an object the caller
 * has already opened.
 */
package app.adapters2

import achievements.graphql.Description
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class NullableStringFieldAdapter private constructor() : Adapter<Description> {
    companion object {
        val instance = NullableStringFieldAdapter()

        private val fieldNames = listOf(
            decodeString("")
        )
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Description {
        // Stays null if the key never appears, so an absent field and a JSON null give the same
        // Description.
        var description: String? = null
        do {
            val index = reader.selectName(fieldNames)
            if (index == 0) {
                description = NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Reaching a name outside the list, or the end of the object, returns the result
                // at once.
                return Description(description)
            }
        } while (true)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Description
    ) {
        writer.name(decodeString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Description
    ) {
        write(writer, customScalarAdapters, value)
    }
}
