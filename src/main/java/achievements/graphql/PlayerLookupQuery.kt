/*
 * Defines a GraphQL query that takes one player id and whose result is parsed into
 * LeaderboardData2. Apollo calls serializeVariables to write the id, rootField for the selection
 * tree and adapter to read the response. Two queries are equal when their ids match.
 */
package achievements.graphql

import app.adapters2.OptionalRefHolderAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.input.ObjectTypeHolder34
import selections.RootSelections
import util.StringJoiner

class PlayerLookupQuery
    (@JvmField val playerId: String) :
    Query<LeaderboardData2> {
    companion object {}

    override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
        // Writes the variable name first, then the id value through StringAdapter, giving one JSON
        // name/value pair.
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, adapters, playerId)
    }

    override fun name(): String = StringDecoder.decode("")

    override fun id(): String = StringDecoder.decode("")

    override fun document(): String {
        // Always throws IllegalStateException. The query is described here only by its name, id
        // and compiled root field.
        throw IllegalStateException(StringDecoder.decode(""))
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(StringDecoder.decode(""), ObjectTypeHolder34.objectType).selections(RootSelections.root)
            .build()
    }

    // obj() wraps the data adapter so it reads a JSON object into LeaderboardData2.
    override fun adapter(): Adapter<LeaderboardData2> = OptionalRefHolderAdapter.obj()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PlayerLookupQuery) {
            return false
        }
        if (playerId != other.playerId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return playerId.hashCode()
    }

    override fun toString(): String {
        return StringJoiner.appendAndClose(StringBuilder(StringDecoder.decode("")), playerId, ')')
    }
}
