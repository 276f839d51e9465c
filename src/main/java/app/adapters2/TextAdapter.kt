/*
 * Decodes and encodes ConditionalFragmentRefData, a type name plus an optional StringWithValue
 * object. Both are read as plain fields in one pass, with no rewind and no fragment checks.
 */
package app.adapters2

import achievements.graphql.ConditionalFragmentRefData
import achievements.graphql.StringWithValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TextAdapter: Adapter<ConditionalFragmentRefData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ConditionalFragmentRefData {
        var typename: String? = null
        var stringWithValue: StringWithValue? = null



        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                // obj(buffered = true) reads the nested object into memory before
                // StringWithValueAdapter parses it, and nullable() turns a JSON null into Kotlin
                // null. If the name never appears, the value also stays null.
                1 -> stringWithValue = StringWithValueAdapter.obj(buffered = true).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }



        // typename!! throws NullPointerException when the type name is absent, not the
        // IllegalStateException used by the fragment adapters.
        return ConditionalFragmentRefData(
            typename!!,
            stringWithValue
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConditionalFragmentRefData
    ) {

        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)



        writer.name(r2_2.GQC(""))
        // The same buffered, nullable wrapper is used on write, so a null stringWithValue is
        // emitted as JSON null rather than omitted.
        StringWithValueAdapter.obj(buffered = true).nullable().toJson(writer, customScalarAdapters, value.stringWithValue)

    }

    private val RESPONSE_NAMES = listOf(
        r2_2.GQC(""),
        r2_2.GQC(""),
    )

    const val ADAPTER_VERSION = 8
}
