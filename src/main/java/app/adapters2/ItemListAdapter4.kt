/*
 * Converts an ItemList to and from JSON: fromJson scans the current object for the one field named
 * in ELEMENT_NAMES and reads its value as a list of StatRecordResponse objects, while toJson
 * writes that field name followed by the list.
 */
package app.adapters2

import achievements.graphql.ItemList
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import operations.StatRecordResponse

object ItemListAdapter4 : Adapter<ItemList> {
    private val ELEMENT_NAMES: List<String> = listOf("")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ItemList {
        var items0: List<StatRecordResponse>? = null
        while (true) {
            when (reader.selectName(ELEMENT_NAMES)) {
                // obj(true) and list() wrap ValueAdapter so that each array element is read as one
                // object and the results keep array order.
                0 -> items0 = ValueAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws NullPointerException when the field never appeared, since items0 then
        // stays null.
        return ItemList(
            items = items0!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ItemList
    ) {
        writer.name("")
        ValueAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }
}
