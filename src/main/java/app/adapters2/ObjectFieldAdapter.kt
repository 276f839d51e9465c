/*
 * Reads and writes ObjectValue2, whose one required field is a HandleSuggestion handled by
 * ConditionalFragmentsAdapter. The nested object is buffered, and fromJson refuses to build a
 * result without it.
 */
package app.adapters2

import achievements.graphql.HandleSuggestion
import achievements.graphql.ObjectValue2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ObjectFieldAdapter private constructor() : Adapter<ObjectValue2> {
    companion object {
        val instance = ObjectFieldAdapter()

        private val fieldNames = listOf(
            decodeString("")
        )
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ObjectValue2 {
        // Null only until the key is read, because the field is required.
        var handleSuggestion: HandleSuggestion? = null
        do {
            val index = reader.selectName(fieldNames)
            if (index == 0) {
                // obj(true) buffers the nested object so the fragment adapter works on a
                // rewindable copy.
                handleSuggestion = ConditionalFragmentsAdapter.obj(
                    true
                ).fromJson(reader, customScalarAdapters);
            } else {
                // The !! throws a NullPointerException when the key was never read, so a missing
                // handleSuggestion fails the whole parse.
                return ObjectValue2(handleSuggestion!!)
            }
        } while (true)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObjectValue2
    ) {
        writer.name(decodeString(""))
        ConditionalFragmentsAdapter.obj(
            true
        ).toJson(writer, customScalarAdapters, value.handleSuggestion)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObjectValue2
    ) {
        write(writer, customScalarAdapters, value)
    }
}
