/*
 * Logout mutation with no variables: serializeVariables writes nothing, and the reply lands in
 * OptionalItemHolder, whose logoutResult may be null. Its root field is built on
 * MutationType.type.
 */
package achievements.graphql

import app.adapters2.OptionalItemAdapter
import app.graphql.input.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The operation that LogoutManager issues; its answer is read by OptionalItemAdapter.
class LogoutSessionStore : Mutation<OptionalItemHolder> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    /**
     * error() throws IllegalStateException on every call, so no document text is ever returned.
     */
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
    override fun adapter(): Adapter<OptionalItemHolder> = OptionalItemAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), MutationType.type).build()
}
