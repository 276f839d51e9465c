/*
 * Defines an Apollo Mutation that takes two non-null strings. Apollo writes them with
 * serializeVariables, first before second, builds the root field under MutationType.type from
 * PairSelections.root, and reads the result with ObjectHolderAdapter3. equals and hashCode use
 * both strings in order, so swapping them gives a different key.
 */
package achievements.graphql

import app.graphql.input.MutationType
import app.adapters2.ObjectHolderAdapter3
import util.StringJoiner
import selections.PairSelections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class StringPairMutation(val first: String, val second: String) : Mutation<Mutation.Data> {

    /**
     * Each variable is a name followed at once by its value; splitting a pair would attach a value
     * to the wrong name.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(OptionalEntryHolder.ql(""))
        StringAdapter.toJson(writer, customScalarAdapters, first)
        writer.name(OptionalEntryHolder.ql(""))
        StringAdapter.toJson(writer, customScalarAdapters, second)
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            OptionalEntryHolder.ql(""),
            MutationType.type
        )
            .selections(PairSelections.root)
            .build()
    }

    override fun name(): String {
        return OptionalEntryHolder.ql("")
    }

    override fun id(): String {
        return OptionalEntryHolder.ql("")
    }

    @Suppress("UNCHECKED_CAST")
    override fun adapter(): com.apollographql.apollo3.api.Adapter<Mutation.Data> {
        return ObjectHolderAdapter3.obj() as com.apollographql.apollo3.api.Adapter<Mutation.Data>
    }

    override fun document(): String {
        throw IllegalStateException(OptionalEntryHolder.ql(""))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringPairMutation) return false
        val that = other
        if (first != that.first) return false
        if (second != that.second) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash depends on order: first "a" (97) and second "b" (98) give 31*97+98 = 3105,
        // while the swapped pair gives 31*98+97 = 3135.
        var hashCode = 31 * first.hashCode()
        hashCode += second.hashCode()
        return hashCode
    }

    override fun toString(): String {
        // The prefix, first, a separator from OptionalEntryHolder.ql, then second and ')' are put
        // together in that order.
        return StringJoiner.appendWithSuffix(
            StringBuilder(OptionalEntryHolder.ql("")).append(first).append(
                OptionalEntryHolder.ql("")), second, ')'
        )
    }
}
