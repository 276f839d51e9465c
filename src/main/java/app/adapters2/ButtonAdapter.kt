/*
 * Reads and writes a ButtonRef. The type name is read first. The EdgeAdapter fragment is then read
 * from the rewound object only when that name satisfies the possible-types condition; otherwise
 * record stays null. toJson mirrors this and emits the fragment's fields only for a non-null
 * record.
 */
package app.adapters2

import achievements.graphql.ButtonRef
import app.graphql5.EdgeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ButtonAdapter: Adapter<ButtonRef> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ButtonRef {
        var typename: String? = null



        // Names missing from RESPONSE_NAMES are skipped, and -1 ends the loop once the object is
        // exhausted.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }


        check(typename != null) { r2_2.GQC("") }


        // possibleTypes(...).evaluate tests typename against the listed type names under the
        // operation's variables. A name that does not match leaves record null without reading any
        // more of the object.
        val record = run {
            reader.rewind()
            if (buildList{
                add(r2_2.GQC(""))
                }.any { possibleTypes(it).evaluate(customScalarAdapters.variables(), typename) }) {
                EdgeAdapter.fromJson(reader, customScalarAdapters)

            } else {
                null
            }
        }



        return ButtonRef(
            typename,
            record
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ButtonRef
    ) {

        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)



        // A null record writes nothing, so the output then holds only the type name.
        if (value.record != null) {
            EdgeAdapter.toJson(writer, customScalarAdapters, value.record)
        }

    }

    private val RESPONSE_NAMES = listOf(
        r2_2.GQC(""),
    )

    const val ADAPTER_VERSION = 8
}
