/*
 * Reads and writes NullableItemList, whose one field is an optional JSON array of optional objects
 * handled by NullableBooleanValueAdapter.
 */
package app.adapters2

import achievements.graphql.ItemAction
import achievements.graphql.NullableItemList
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableItemListAdapter : Adapter<NullableItemList> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): NullableItemList {
        var items: List<ItemAction?>? = null
        // If the field is missing, items stays null and is passed on as is, unlike the required
        // fields in the other adapters here.
        while (reader.selectName(FIELD_NAMES) == 0) {
            // The chain reads outside in: the outer nullable() accepts a null array, list() walks
            // its elements, the inner nullable() accepts a null element, and obj() reads each
            // non-null element as an object. For [{...}, null] this yields a two-item list whose
            // second entry is null.
            items = NullableBooleanValueAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        }
        return NullableItemList(items)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NullableItemList,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NullableItemList,
    ) {
        writer.name(r2_2.GQC(""))
        // The same chain writes null, an array, null entries or nested objects, matching what
        // fromJson accepts.
        NullableBooleanValueAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.listOfItemAction)
    }

    private val FIELD_NAMES = listOf(
        r2_2.GQC("")
    )

    const val VERSION = 8
}
