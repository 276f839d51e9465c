/*
 * Converts an ItemRef by reading its type name and then decoding the same object again from the
 * start with ItemWithExtrasAdapter. Writing emits the type name followed by that fragment's
 * fields.
 */
package app.adapters2

import achievements.graphql.ItemRef
import app.graphql5.ItemWithExtrasAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemRefAdapter: Adapter<ItemRef> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ItemRef {
        var typename: String? = null



        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }


        // A missing type name fails here with IllegalStateException before the fragment is
        // decoded.
        check(typename != null) { r2_2.GQC("") }


        val fragment = run {

            reader.rewind()
            // The fragment is read unconditionally, with no possible-types check, so every ItemRef
            // built here carries one.
            ItemWithExtrasAdapter.fromJson(reader, customScalarAdapters)
        }



        return ItemRef(
            typename,
            fragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ItemRef
    ) {

        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)




        // The fragment is held in encodedFragment, and its fields go into the same object directly
        // after the type name.
        ItemWithExtrasAdapter.toJson(writer, customScalarAdapters, value.encodedFragment)


    }

    private val RESPONSE_NAMES = listOf(
        r2_2.GQC(""),
    )

    const val ADAPTER_VERSION = 8
}
