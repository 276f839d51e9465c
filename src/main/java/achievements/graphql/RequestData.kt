/*
 * Query with no variables, decoded into NodeWrapper whose payload may be null; as a plain class
 * rather than a data class, two separate instances are not equal.
 */
package achievements.graphql

import app.adapters2.NodeWrapperAdapter
import app.graphql.input.ObjectTypeHolder34
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The operation that DataFetcher and profilequery.CurrentProfileFetcher issue; its answer is read by NodeWrapperAdapter.
class RequestData : Query<NodeWrapper> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))
    /**
     * Empty body: the operation sends no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
    override fun adapter(): Adapter<NodeWrapper> = NodeWrapperAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
