/*
 * Describes an Apollo Mutation with three variables: a FieldSelection, an optional OptionalTriple
 * and a ClientType. serializeVariables writes them in that order, rootField takes its selections
 * from LeaderboardSelections.root under MutationType.type, and adapter parses the response with
 * SingleObjectDataAdapter. Equality covers all three inputs, but value is matched by reference.
 */
package achievements.graphql

import app.graphql.input.ClientType
import app.graphql.input.FieldSelection
import app.graphql.input.MutationType
import app.graphql.input.OptionalTriple
import app.adapters.OptionalFieldsAdapter
import app.adapters.PairInputAdapter2
import app.adapters2.SingleObjectDataAdapter
import selections.LeaderboardSelections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class PlayerMutation(val input: FieldSelection, val optionalInput: OptionalTriple?, val value: ClientType) : Mutation<Mutation.Data> {

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(OptionalEntryHolder.ql(""))
        PairInputAdapter2.obj()
            .toJson(writer, customScalarAdapters, input)
        writer.name(OptionalEntryHolder.ql(""))
        // nullable() lets a null optionalInput be written as a JSON null rather than passed to the
        // object adapter.
        OptionalFieldsAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, optionalInput)
        writer.name(OptionalEntryHolder.ql(""))
        // Only the rawValue of value is sent, not the object itself.
        writer.value(value.rawValue)
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            OptionalEntryHolder.ql(""),
            MutationType.type
        )
            .selections(LeaderboardSelections.root)
            .build()
    }

    override fun id(): String {
        return OptionalEntryHolder.ql("")
    }

    override fun name(): String {
        return OptionalEntryHolder.ql("")
    }

    /**
     * The cast to Adapter<Mutation.Data> cannot be checked at runtime because of generic erasure,
     * so the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun adapter(): com.apollographql.apollo3.api.Adapter<Mutation.Data> {
        return SingleObjectDataAdapter.obj() as com.apollographql.apollo3.api.Adapter<Mutation.Data>
    }

    override fun document(): String {
        throw IllegalStateException(OptionalEntryHolder.ql(""))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerMutation) return false
        val that = other
        if (input != that.input) return false
        if (optionalInput != that.optionalInput) return false
        // Reference comparison: only the very same ClientType object matches.
        if (value !== that.value) return false
        return true
    }

    override fun hashCode(): Int {
        // With input hash 1, a null optionalInput and value hash 2, this gives 31, and then
        // 31*31+2 = 963.
        var hashCode = 31 * input.hashCode()
        if (optionalInput != null) hashCode += optionalInput.hashCode()
        hashCode = 31 * hashCode + value.hashCode()
        return hashCode
    }

    override fun toString(): String {
        return (OptionalEntryHolder.ql("") + input) +
                OptionalEntryHolder.ql("") + optionalInput +
                OptionalEntryHolder.ql("") + value + ')'
    }

}
