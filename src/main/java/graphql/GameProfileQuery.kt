/*
 * Apollo query with three variables: profile GUID, player id and an optional play session id. Its
 * id, name, variable names and root field name all come from decode, and its answer is parsed by
 * OptionalPayloadHolderAdapter.
 */
package graphql

import achievements.graphql.decode
import app.adapters2.OptionalPayloadHolderAdapter
import app.graphql.input.ObjectTypeHolder34
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The profile switch that app/account/ProfileFetcher issues; its answer is read by OptionalPayloadHolderAdapter.
class GameProfileQuery(val profileGuid: String, val playerId: String, val gamePlaySessionId: String?) : Query<Query.Data> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    /**
     * Never returns: error throws IllegalStateException, so anything asking for the query text
     * fails.
     */
    override fun document(): String = error(decode(""))
    /**
     * Writes the three variables in this order, each name followed by its value; a null session id
     * is written as JSON null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, profileGuid)
        writer.name(decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, playerId)
        writer.name(decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, gamePlaySessionId)
    }

    // The data type is only known to the adapter (ProfileFetcher casts the answer).
    @Suppress("UNCHECKED_CAST")
    override fun adapter(): Adapter<Query.Data> = OptionalPayloadHolderAdapter.obj() as Adapter<Query.Data>
    /**
     * The root field is typed by ObjectTypeHolder34's object type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
