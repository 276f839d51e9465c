/*
 * Maps a PublicUserResult between JSON and Kotlin, with the type name deciding which of three
 * fragment shapes are decoded. Each shape (namedRef, titledOptional, labeledOptional) has its own
 * possible-types check and its own rewind. A type name matching none of them yields a result that
 * carries only the type name. The constructor takes the values in that order, and toJson reads
 * them back as onNGPPublicUser, onNGPPublicUserNotFoundError and onNGPPublicUserLookupError.
 */
package app.adapters2

import achievements.graphql.PublicUserResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ItemDetailAdapter: Adapter<PublicUserResult> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PublicUserResult {
        var typename: String? = null



        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }


        // Every fragment check below compares against typename, so parsing stops here with
        // IllegalStateException when it is missing.
        check(typename != null) { r2_2.GQC("") }


        val namedRef = run {
            reader.rewind()
            // The list of candidate type names is rebuilt on each call, and any match in it
            // enables NamedRefAdapter3.
            if (buildList{
                add(r2_2.GQC(""))
                }.any { possibleTypes(it).evaluate(customScalarAdapters.variables(), typename) }) {
                NamedRefAdapter3.fromJson(reader, customScalarAdapters)

            } else {
                null
            }
        }


        val titledOptional = run {
            reader.rewind()
            if (buildList{
                add(r2_2.GQC(""))
                }.any { possibleTypes(it).evaluate(customScalarAdapters.variables(), typename) }) {
                TitledOptionalAdapter.fromJson(reader, customScalarAdapters)

            } else {
                null
            }
        }


        // As with the two checks above, this test ignores their results, so several fragments can
        // be decoded together.
        val labeledOptional = run {
            reader.rewind()
            if (buildList{
                add(r2_2.GQC(""))
                }.any { possibleTypes(it).evaluate(customScalarAdapters.variables(), typename) }) {
                LabeledOptionalAdapter.fromJson(reader, customScalarAdapters)

            } else {
                null
            }
        }



        // Argument order must match the constructor: the type name, then the three fragments in
        // the order decoded above.
        return PublicUserResult(
            typename,
            namedRef,
            titledOptional,
            labeledOptional
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PublicUserResult
    ) {

        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)



        // Fragments are written in the same order they were read, each only when present.
        if (value.onNGPPublicUser != null) {
            NamedRefAdapter3.toJson(writer, customScalarAdapters, value.onNGPPublicUser)
        }

        if (value.onNGPPublicUserNotFoundError != null) {
            TitledOptionalAdapter.toJson(writer, customScalarAdapters, value.onNGPPublicUserNotFoundError)
        }

        if (value.onNGPPublicUserLookupError != null) {
            LabeledOptionalAdapter.toJson(writer, customScalarAdapters, value.onNGPPublicUserLookupError)
        }

    }

    private val RESPONSE_NAMES = listOf(
        r2_2.GQC(""),
    )

    const val ADAPTER_VERSION = 8
}
