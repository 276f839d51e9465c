/*
 * Wraps one optional SlotProgressResult under a single name, reading and writing it through
 * ConditionalFragmentAdapter2. That adapter rewinds the reader three times while reading, so it is
 * wrapped with obj(true) to buffer the nested object first. The nullable() wrapper makes a JSON
 * null yield a null slotProgress.
 */
package app.adapters2

import achievements.graphql.ItemWrapper
import achievements.graphql.SlotProgressResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ItemWrapperAdapter2 : Adapter<ItemWrapper> {
    private val FIELD_NAMES = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemWrapper {
        var slotProgressResult : SlotProgressResult? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The buffered wrapper gives the rewinds inside ConditionalFragmentAdapter2 a
                // stored copy of the object to go back to.
                0 -> slotProgressResult = ConditionalFragmentAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters) 
                else -> break@loop
            }
        }
        return ItemWrapper(
            slotProgress = slotProgressResult
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ItemWrapper) {
        writer.name(NullableHolderAdapter.decodeString(""))
        ConditionalFragmentAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.slotProgress)
    }
}
