/*
 * Converts between a JSON object and LeaderboardSection, made of a required string and an optional
 * nested LeaderboardEntries object. The nested object goes through NamedItemAdapter wrapped by
 * obj(true) and nullable(). Reading accepts the two fields in any order, and writing emits them in
 * fieldNames order.
 */
package app.adapters2

import achievements.graphql.LeaderboardEntries
import achievements.graphql.LeaderboardSection
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StringWithNestedAdapter : Adapter<LeaderboardSection> {
    private val fieldNames = listOf(
        NullableHolderAdapter.decodeString(""),
        NullableHolderAdapter.decodeString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardSection {
        var name: String? = null
        var topEntries: LeaderboardEntries? = null
        while (true) {
            // Index 0 is the string and index 1 is the nested object; a repeated field keeps its
            // last value.
            when (reader.selectName(fieldNames)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object, which lets NamedItemAdapter rewind it, and
                // nullable() turns a JSON null into a null topEntries.
                1 -> topEntries = NamedItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing string throws NullPointerException through `!!`, while a missing nested object
        // just leaves topEntries null.
        return LeaderboardSection(
            name = name!!,
            topEntries = topEntries
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardSection) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(NullableHolderAdapter.decodeString(""))
        // Always writes the name for the nested object; a null topEntries becomes JSON null.
        NamedItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.topEntries)
    }

    const val ADAPTER_VERSION = 8
}
