/*
 * Reads and writes ProgressSlotsData, an object holding one required list whose elements are
 * objects parsed by NameAndValueAdapter.
 */
package app.adapters2

import achievements.graphql.ProgressSlot
import achievements.graphql.ProgressSlotsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ItemListAdapter3 : Adapter<ProgressSlotsData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressSlotsData {
        var items: List<ProgressSlot>? = null
        // If the field appears more than once the last value wins; if it never appears, items
        // stays null.
        while (reader.selectName(FIELD_NAMES) == 0) {
            items = NameAndValueAdapter.obj().list().fromJson(reader, customScalarAdapters)
        }
        // A missing list field fails here with NullPointerException, while an empty JSON array
        // gives an empty list.
        return ProgressSlotsData(items!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProgressSlotsData,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProgressSlotsData,
    ) {
        writer.name(r2_2.GQC(""))
        // obj() writes each element as a nested object, and list() wraps them in a JSON array.
        NameAndValueAdapter.obj().list().toJson(writer, customScalarAdapters, value.ngpProgress_slots)
    }

    private val FIELD_NAMES = listOf(
        r2_2.GQC("")
    )

    const val VERSION = 8
}
