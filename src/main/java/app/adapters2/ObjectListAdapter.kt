/*
 * Maps an ObjectValue to a JSON object that holds one optional list of optional entries. Both
 * directions use NullableBooleanHolderAdapter wrapped as obj, nullable, list and nullable. This
 * lets the whole list be null and lets each element be null.
 */
package app.adapters2

import achievements.graphql.ObjectEntryValue
import achievements.graphql.ObjectValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectListAdapter : Adapter<ObjectValue> {
    val bufferSize: Int
    private val keys: List<String>

    init {
        keys = listOf(StringTable.decodeString(""))
        bufferSize = 8
    }

    @Override
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectValue {
        var list: List<ObjectEntryValue?>? = null
        loop0@ while (true) {
            when (reader.selectName(keys)) {
                0 -> {
                    // The inner nullable allows null elements and the outer nullable allows a null
                    // list. The cast then narrows the result to the declared element type.
                    list = NullableBooleanHolderAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<ObjectEntryValue?>?
                }
                else -> break@loop0
            }
        }
        // There is no !! here, so when the key is absent the result is ObjectValue(null) and no
        // exception is thrown.
        return ObjectValue(list)
    }

    @Override
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectValue) {
        writer.name(StringTable.decodeString(""))
        // The same wrapper chain is used as in fromJson, so nulls at both levels survive a round
        // trip.
        NullableBooleanHolderAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.listOfemptyJunitReturnType)
    }
}
