/*
 * Converts between a JSON object and LeaderboardEntries. A required string field is read first,
 * then the reader is rewound and ObjectListAdapter parses node from the same object. Writing
 * mirrors this, with ObjectListAdapter adding its fields after the string.
 */
package app.adapters2

import achievements.graphql.LeaderboardEntries
import app.graphql5.ObjectListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedItemAdapter : Adapter<LeaderboardEntries> {
    private val fieldNames = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntries {
        var name: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws IllegalStateException when the string field is absent.
        checkNotNull(name) { NullableHolderAdapter.decodeString("") }
        // node is parsed with no type check, so ObjectListAdapter reads the rewound object on
        // every successful call; the rewind lets it see fields the loop already consumed.
        reader.rewind()
        return LeaderboardEntries(
            name = name,
            node = ObjectListAdapter.fromJson(reader, customScalarAdapters)
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardEntries) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        // ObjectListAdapter writes into the current object rather than opening a nested one.
        ObjectListAdapter.toJson(writer, customScalarAdapters, value.node)
    }

    const val ADAPTER_VERSION = 8
}
