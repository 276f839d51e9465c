/*
 * Reads and writes a LeaderboardData2 holding one optional ConditionalHolderData. It hands the
 * nested object to ConditionalHolderAdapter and keeps no state of its own between calls.
 */
package app.adapters2

import achievements.graphql.ConditionalHolderData
import achievements.graphql.LeaderboardData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalRefHolderAdapter : Adapter<LeaderboardData2> {

    private val RESPONSE_NAMES = listOf(r2_2.GQC(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData2 {
        var ngpLeaderboard: ConditionalHolderData? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The buffered, nullable wrapper reads either the nested object or a JSON null. If
                // the name never appears, ngpLeaderboard stays null.
                0 -> ngpLeaderboard = ConditionalHolderAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LeaderboardData2(
            ngpLeaderboard = ngpLeaderboard
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData2) {
        writer.name(r2_2.GQC(""))
        // A null ngpLeaderboard is still written, as a JSON null after the name.
        ConditionalHolderAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
}
