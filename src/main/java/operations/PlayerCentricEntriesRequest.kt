/*
 * Describes, for an Apollo client, the query for leaderboard entries around the current player.
 * The leaderboard is named by [name], and [count] is sent beside it as an integer. The id and name
 * come from TextDecoder, and adapter() reads the answer into LeaderboardData3.
 */
package operations

import achievements.graphql.LeaderboardData3
import app.adapters2.NullableWrapperAdapter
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

/** The query of the leaderboard entries around the current player; NullableWrapperAdapter reads its answer. */
data class PlayerCentricEntriesRequest(val name: String, val count: Int) : Query<LeaderboardData3> {
    override fun id(): String = TextDecoder.decode("")

    override fun name(): String = TextDecoder.decode("")

    override fun document(): String = error(TextDecoder.decode(""))

    /**
     * Writes two name/value pairs in turn, the string first and then the integer. Each name must
     * come directly before its value, so reordering these calls would attach a value to the wrong
     * name.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(TextDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, name)
        writer.name(TextDecoder.decode(""))
        IntAdapter.toJson(writer, customScalarAdapters, count)
    }

    override fun adapter(): Adapter<LeaderboardData3> = NullableWrapperAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(TextDecoder.decode(""), ObjectTypeHolder34.objectType).build()
}
