/*
 * Maps an object with one required string field to StringValue3 and back. fromJson scans the
 * caller-opened object for that key, and write emits it back as a single entry.
 */
package app.adapters2

import achievements.graphql.StringValue3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class StringFieldAdapter private constructor() : Adapter<StringValue3> {
    companion object {
        val instance = StringFieldAdapter()

        private val fieldNames = listOf(
            decodeString("")
        )
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StringValue3 {
        // Nullable only while scanning, because the result type needs a value.
        var text: String? = null
        do {
            val index = reader.selectName(fieldNames)
            if (index == 0) {
                text = StringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // The !! throws a NullPointerException if the key never appeared, so an object
                // without it cannot be read.
                return StringValue3(text!!)
            }
        } while (true)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StringValue3
    ) {
        writer.name(decodeString(""))
        // StringAdapter takes a non-null String, matching the required field.
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StringValue3
    ) {
        write(writer, customScalarAdapters, value)
    }
}
