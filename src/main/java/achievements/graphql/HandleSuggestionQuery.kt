/*
 * Describes one GraphQL query whose single variable is the forceRefresh flag. It reads the answer
 * as ObjectValue2 through the shared instance of ObjectFieldAdapter.
 */
package achievements.graphql

import app.adapters2.ObjectFieldAdapter
import app.graphql.input.ObjectTypeHolder34
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The operation that RepositoryFetcher issues; its answer is read by ObjectFieldAdapter.
data class HandleSuggestionQuery(val forceRefresh: Boolean) : Query<ObjectValue2> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    /**
     * Always throws IllegalStateException, so this operation gives no document text.
     */
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(decode(""))
        // The flag is always written as true or false, because it cannot be null.
        BooleanAdapter.toJson(writer, customScalarAdapters, forceRefresh)
    }
    override fun adapter(): Adapter<ObjectValue2> = ObjectFieldAdapter.instance.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
