/*
 * Describes an Apollo mutation that takes no variables: its id, name and root field name come from
 * decode, and StringWrapperAdapter2 parses the response data. Asking for document() throws an
 * IllegalStateException through error, so only the id, name, adapter and root field are usable.
 */
package achievements.graphql

import app.adapters2.StringWrapperAdapter2
import app.graphql.input.MutationType
import app.graphql.selections.EmptyMutationSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class EmptyMutation : Mutation<Mutation.Data> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))

    /**
     * Left empty because the operation has no variables; nothing is written to the writer.
     */
    override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {}

    // The concrete data type is only known to the adapter.
    @Suppress("UNCHECKED_CAST")
    override fun adapter(): Adapter<Mutation.Data> =
        StringWrapperAdapter2.obj() as Adapter<Mutation.Data>

    /**
     * A new CompiledField is built on each call, typed as MutationType.type and carrying the
     * EmptyMutationSelections selection set.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = decode(""),
        type = MutationType.type,
    ).selections(EmptyMutationSelections.selections).build()

    companion object
}
