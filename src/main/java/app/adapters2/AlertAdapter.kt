/*
 * Converts an AlertRef to and from GraphQL JSON. fromJson reads the type name, rewinds, and hands
 * the same object to AlertFieldsAdapter. toJson writes the type name and then the fragment's own
 * fields into the same object.
 */
package app.adapters2

import achievements.graphql.AlertRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter

object AlertAdapter: Adapter<AlertRef> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AlertRef {
        var typename: String? = null



        // selectName skips names not in RESPONSE_NAMES and returns -1 once the object has no more
        // names, which ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }


        check(typename != null) { r2_2.GQC("") }


        val fragment = run {

            // The loop left the reader at the end of the object, so it must go back to the start
            // before the fragment is read; the reader passed in has to support rewind.
            reader.rewind()
            AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
        }



        return AlertRef(
            typename,
            fragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AlertRef
    ) {

        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)




        AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)


    }

    private val RESPONSE_NAMES = listOf(
        r2_2.GQC(""),
    )

    const val ADAPTER_VERSION = 8
}
