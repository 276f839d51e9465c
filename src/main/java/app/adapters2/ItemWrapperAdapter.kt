/*
 * Reads and writes an ItemWrapper2 holding one optional KeyFragment under a single response name,
 * and hands the nested object to KeyFragmentAdapter.
 */
package app.adapters2

import achievements.graphql.KeyFragment
import achievements.graphql.ItemWrapper2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemWrapperAdapter : Adapter<ItemWrapper2> {

    private val RESPONSE_NAMES = listOf(r2_2.GQC(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemWrapper2 {
        var keyFragment: KeyFragment? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nested value goes through obj(true), which buffers the object so that a
                // fragment reader inside it can rewind. nullable() turns a JSON null into a null
                // keyFragment.
                0 -> keyFragment = KeyFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the name never appears, keyFragment stays null.
        return ItemWrapper2(
            keyFragment = keyFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemWrapper2) {
        writer.name(r2_2.GQC(""))
        KeyFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.keyFragment)
    }
}
