/*
 * Decodes and encodes an ImageRef made of a type name and two optional fragments, meta and source.
 * After the type name is read, each fragment gets its own possible-types check and is read from a
 * freshly rewound reader, so both, one or neither can be present. toJson writes the type name and
 * then the fields of each non-null fragment into the same object, meta before source.
 */
package app.adapters2

import achievements.graphql.ImageRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ImageAdapter: Adapter<ImageRef> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ImageRef {
        var typename: String? = null



        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }


        check(typename != null) { r2_2.GQC("") }


        val meta = run {
            // Each fragment adapter reads the object from its start, and the previous read left
            // the reader at the end, so a rewind is needed before each one.
            reader.rewind()
            if (buildList{
                add(r2_2.GQC(""))
                }.any { possibleTypes(it).evaluate(customScalarAdapters.variables(), typename) }) {
                OptionalPairAdapter.fromJson(reader, customScalarAdapters)

            } else {
                null
            }
        }


        // This check is independent of the meta check above, so a type name that matches both
        // lists decodes both fragments from the same object.
        val source = run {
            reader.rewind()
            if (buildList{
                add(r2_2.GQC(""))
                }.any { possibleTypes(it).evaluate(customScalarAdapters.variables(), typename) }) {
                KeyedRefAdapter.fromJson(reader, customScalarAdapters)

            } else {
                null
            }
        }



        return ImageRef(
            typename,
            meta,
            source
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ImageRef
    ) {

        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)



        if (value.meta != null) {
            OptionalPairAdapter.toJson(writer, customScalarAdapters, value.meta)
        }

        if (value.source != null) {
            // Unlike meta, source is written through KeyedRefAdapter.writeValue rather than
            // toJson.
            KeyedRefAdapter.writeValue(writer, customScalarAdapters, value.source)
        }

    }

    private val RESPONSE_NAMES = listOf(
        r2_2.GQC(""),
    )

    const val ADAPTER_VERSION = 8
}
