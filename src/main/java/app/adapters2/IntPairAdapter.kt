/*
 * Reads two required integer fields into a ContextEntry and writes them back in a fixed order,
 * taking both field names from NullableHolderAdapter.decodeString.
 */
package app.adapters2

import achievements.graphql.ContextEntry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IntPairAdapter : Adapter<ContextEntry> {
    private val fieldNames = listOf(
        NullableHolderAdapter.decodeString(""),
        NullableHolderAdapter.decodeString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContextEntry {
        var first: Int? = null
        var second: Int? = null
        while (true) {
            // Index 0 fills first and index 1 fills second, so the fields may arrive in either
            // order; a repeated field keeps its last value.
            when (reader.selectName(fieldNames)) {
                0 -> first = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> second = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both values are required: if either field never appeared, the `!!` throws
        // NullPointerException instead of producing a partial entry.
        return ContextEntry(
            id = first!!,
            allocation = second!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContextEntry) {
        // Writes id before allocation, in the same order as fieldNames.
        writer.name(NullableHolderAdapter.decodeString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(NullableHolderAdapter.decodeString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.allocation)
    }

    const val ADAPTER_VERSION = 8
}
