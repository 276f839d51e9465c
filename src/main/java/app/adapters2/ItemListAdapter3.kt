package app.adapters2

import achievements.graphql.ItemList
import achievements.graphql.NameAndValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ItemListAdapter3 : Adapter<ItemList> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemList {
        var items: List<NameAndValue>? = null
        while (reader.selectName(FIELD_NAMES) == 0) {
            items = NameAndValueAdapter.obj().list().fromJson(reader, customScalarAdapters)
        }
        return ItemList(items!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ItemList,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ItemList,
    ) {
        writer.name(r2_2.GQC(""))
        NameAndValueAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
    }

    private val FIELD_NAMES = listOf(
        r2_2.GQC("")
    )

    const val VERSION = 8
}
