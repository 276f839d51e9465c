/*
 * Query with one variable, the list of context strings, decoded into PublicUsersData; its root
 * field is typed ObjectTypeHolder34.objectType.
 */
package achievements.graphql

import app.adapters2.ItemListAdapter2
import app.graphql.input.ObjectTypeHolder34
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

// The operation that ProfilesFetcher issues; its answer is read by ItemListAdapter2.
data class ProfilesQuery(val contexts: List<String>) : Query<PublicUsersData> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(decode(""))
        // StringAdapter.list() writes contexts as a JSON array in list order, each entry a string;
        // an empty list sends [] rather than leaving the variable out.
        StringAdapter.list().toJson(writer, customScalarAdapters, contexts)
    }
    override fun adapter(): Adapter<PublicUsersData> = ItemListAdapter2.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
