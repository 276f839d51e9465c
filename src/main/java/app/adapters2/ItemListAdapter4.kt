package app.adapters2

import achievements.graphql.ProgressSlot
import achievements.graphql.ProgressSlotsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ItemListAdapter4 : Adapter<ProgressSlotsData> {
    private val ELEMENT_NAMES: List<String> = listOf("")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ProgressSlotsData {
        var items0: List<ProgressSlot>? = null
        while (true) {
            when (reader.selectName(ELEMENT_NAMES)) {
                0 -> items0 = NameAndValueAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ProgressSlotsData(
            ngpProgress_slots = items0!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProgressSlotsData
    ) {
        writer.name("")
        NameAndValueAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.ngpProgress_slots)
    }
}
