/*
 * Converts LeaderboardOccurrenceData to and from a JSON object holding one optional nested object,
 * which ConditionalItemAdapter parses. obj(true) buffers the nested object before
 * ConditionalItemAdapter reads it, and nullable() maps a JSON null to null.
 */
package app.adapters2

import achievements.graphql.ConditionalItem
import achievements.graphql.LeaderboardOccurrenceData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object HolderAdapter : Adapter<LeaderboardOccurrenceData> {
    private val FIELD_NAMES = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardOccurrenceData {
        var previousOccurrence : ConditionalItem? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // An absent name or a JSON null both leave previousOccurrence null, so the two
                // cases give the same result.
                0 -> previousOccurrence = ConditionalItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters) 
                else -> break@loop
            }
        }
        return LeaderboardOccurrenceData(
            ngpLeaderboard_previousOccurrence = previousOccurrence
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LeaderboardOccurrenceData) {
        writer.name(NullableHolderAdapter.decodeString(""))
        // The single name is written even when the value is null, producing an explicit JSON null.
        ConditionalItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard_previousOccurrence)
    }
}
