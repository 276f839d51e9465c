/*
 * Describes, for an Apollo client, the query for a recurring leaderboard's previous occurrence. A
 * leaderboard name and an integer count are its only variables, and the answer is read into
 * LeaderboardOccurrenceData. Because this is a data class, requests with equal arguments are
 * equal.
 */
package operations

import achievements.graphql.LeaderboardOccurrenceData
import app.adapters2.HolderAdapter
import app.graphql.input.ObjectTypeHolder34
import app.graphql.input.TextDecoder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** The query of the top entries of the occurrence before the running one of a recurring leaderboard; HolderAdapter reads its answer. */
data class PreviousOccurrenceRequest(val name: String, val count: Int) : Query<LeaderboardOccurrenceData> {
    override fun id(): String = TextDecoder.decode("")

    override fun name(): String = TextDecoder.decode("")

    /**
     * error() throws IllegalStateException whenever this is asked for its text.
     */
    override fun document(): String = error(TextDecoder.decode(""))

    /**
     * The string pair is written before the integer pair. Each value must follow its own name()
     * call, or the server gets values under the wrong names.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(TextDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, name)
        writer.name(TextDecoder.decode(""))
        IntAdapter.toJson(writer, customScalarAdapters, count)
    }

    override fun adapter(): Adapter<LeaderboardOccurrenceData> = HolderAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(TextDecoder.decode(""), ObjectTypeHolder34.objectType).build()
}
