/*
 * Converts NestedObjectData2 between JSON and Kotlin. It reads the type name and then, from a
 * rewound reader, decodes a profile fragment and an error fragment, each only when the type name
 * passes its own possible-types check. Either, both or neither may be null. toJson writes the type
 * name and then the fields of whichever fragments are present, profile first.
 */
package app.adapters2

import achievements.graphql.NestedObjectData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ViewAdapter: Adapter<NestedObjectData2> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NestedObjectData2 {
        var typename: String? = null



        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }


        // Fails with IllegalStateException when the type name is missing, since both checks below
        // need it.
        check(typename != null) { r2_2.GQC("") }


        val profile = run {
            reader.rewind()
            if (buildList{
                add(r2_2.GQC(""))
                }.any { possibleTypes(it).evaluate(customScalarAdapters.variables(), typename) }) {
                SingleValueAdapter.fromJson(reader, customScalarAdapters)

            } else {
                null
            }
        }


        val error = run {
            reader.rewind()
            // The error check does not depend on the profile result, so a type name that matches
            // both lists decodes both fragments from the same object.
            if (buildList{
                add(r2_2.GQC(""))
                }.any { possibleTypes(it).evaluate(customScalarAdapters.variables(), typename) }) {
                TextValueAdapter.fromJson(reader, customScalarAdapters)

            } else {
                null
            }
        }



        return NestedObjectData2(
            typename,
            profile,
            error
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NestedObjectData2
    ) {

        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)



        if (value.profile != null) {
            SingleValueAdapter.toJson(writer, customScalarAdapters, value.profile)
        }

        // A null fragment is skipped, so its fields are left out entirely rather than written as
        // null.
        if (value.error != null) {
            TextValueAdapter.toJson(writer, customScalarAdapters, value.error)
        }

    }

    private val RESPONSE_NAMES = listOf(
        r2_2.GQC(""),
    )

    const val ADAPTER_VERSION = 8
}
