/*
 * Reads a NestedHolder from one JSON object in two passes. The first pass scans for the id string;
 * the second rewinds and lets ItemJsonAdapter read the record from the same fields. toJson mirrors
 * this by writing the id and then the record's fields side by side, without opening a nested
 * object of its own.
 */
package app.adapters2

import achievements.graphql.NestedHolder
import app.graphql5.ItemJsonAdapter
import app.graphql5.NamedRecord
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringWithObjectAdapter : Adapter<NestedHolder> {
    const val BUFFER_SIZE = 8

    private val FIELD_NAMES: List<String> = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NestedHolder {
        var id: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing id stops decoding with IllegalStateException before the second pass starts.
        if (id == null) {
            throw IllegalStateException(NullableHolderAdapter.decodeString("").toString())
        }
        // The nested record is read from the same object, so start over.
        reader.rewind()
        val record: NamedRecord = ItemJsonAdapter.fromJson(reader, customScalarAdapters)
        return NestedHolder(
            id = id,
            node = record
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NestedHolder) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        ItemJsonAdapter.toJson(writer, customScalarAdapters, value.node)
    }
}
