/*
 * Converts one JSON object to a ConditionalValue and back; the value holds a required typename and
 * an optional detail fragment. Reading first scans for the typename. It then rewinds and lets
 * OptionalPairAdapter3 parse the detail, but only when the typename passes the possibleTypes check
 * against the request variables. Writing emits the typename and then the detail's fields into the
 * same object.
 */
package app.adapters2

import achievements.graphql.ConditionalDetail
import achievements.graphql.ConditionalValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Only one instance exists, reached through instance. Neither method opens or closes the JSON
 * object, so the caller must already be inside it.
 */
class ConditionalObjectAdapter private constructor() : Adapter<ConditionalValue> {
    companion object {
        val instance = ConditionalObjectAdapter()

        private val fieldNames = listOf(
            decodeString("")
        )
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ConditionalValue {
        var typename: String? = null
        var detail: ConditionalDetail? = null
        do {
            // Index 0 means the typename key was found, and any other result leaves the loop, so a
            // typename that never appears leaves typename null.
            val index = reader.selectName(fieldNames)
            if (index == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                break
            }
        } while (true)
        if (typename == null) {
            throw IllegalStateException(decodeString("").toString());
        }
        // The fragment is read from the same object again when the typename matches
        reader.rewind()
        if (possibleTypes(decodeString("")).evaluate(
                customScalarAdapters.variables(),
                typename
            )
        ) {
            // detail stays null when the type condition fails, which is how a non-matching type is
            // represented.
            detail = OptionalPairAdapter3.fromJson(reader, customScalarAdapters)
        }
        return ConditionalValue(typename, detail)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConditionalValue
    ) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // A null detail writes nothing, so the output then carries only the typename.
        if (value.detail != null) {
            OptionalPairAdapter3.toJson(writer, customScalarAdapters, value.detail)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConditionalValue
    ) {
        write(writer, customScalarAdapters, value)
    }
}
