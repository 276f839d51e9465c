/*
 * Maps LeaderboardData to a JSON object with one optional nested object. fromJson reads that
 * object through OptionalFieldAdapter, wrapped by obj(true) and nullable(). toJson writes
 * value.leaderboard back with the same wrapper chain.
 */
package app.adapters2

import achievements.graphql.LeaderboardData
import achievements.graphql.OptionalEntryValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalWrapperAdapter : Adapter<LeaderboardData> {
    val bufferSize: Int
    private val keys: List<String>

    init {
        keys = listOf(StringTable.decodeString(""))
        bufferSize = 8
    }

    @Override
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData {
        var optionalEntryValue: OptionalEntryValue? = null
        loop0@ while (true) {
            when (reader.selectName(keys)) {
                0 -> {
                    // nullable() turns a JSON null into a null result. The cast narrows the
                    // adapter's output to OptionalEntryValue.
                    optionalEntryValue = OptionalFieldAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters) as OptionalEntryValue?
                }
                else -> break@loop0
            }
        }
        // An absent or null field gives LeaderboardData(null) rather than an exception.
        return LeaderboardData(optionalEntryValue)
    }

    @Override
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData) {
        writer.name(StringTable.decodeString(""))
        // The wrapper chain matches the one used in fromJson, so a null leaderboard is written as
        // JSON null.
        OptionalFieldAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.leaderboard)
    }
}
