/*
 * Describes one GraphQL mutation whose single variable is a handle string. It reads the answer as
 * ItemWrapper3 through NullableItemAdapter.
 */
package achievements.graphql

import app.adapters2.NullableItemAdapter
import app.graphql.input.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The operation that HandleSetter issues; its answer is read by NullableItemAdapter.
data class ItemRequest(val handle: String) : Mutation<ItemWrapper3> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    /**
     * Always throws IllegalStateException, so this mutation provides no document text.
     */
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, handle)
    }
    override fun adapter(): Adapter<ItemWrapper3> = NullableItemAdapter.obj()
    /**
     * The root field is built on the mutation root type with the name that decode gives.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), MutationType.type).build()
}
