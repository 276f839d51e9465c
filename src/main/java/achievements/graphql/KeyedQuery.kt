/*
 * Describes an Apollo Query that takes one string variable and reads its response into
 * OptionalRefData. Apollo calls serializeVariables to write the variable, rootField to get the
 * selection tree from EntrySelections.root, and adapter to parse the result; name and id come from
 * OptionalEntryHolder.ql. Equality and hashing depend only on value, so two queries with the same
 * string act as the same key.
 */
package achievements.graphql

import app.graphql.input.ObjectTypeHolder34
import app.adapters2.NullableObjectFieldAdapter2
import util.StringJoiner
import selections.EntrySelections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class KeyedQuery(val value: String) : Query<OptionalRefData> {

    /**
     * Writes one name/value pair without opening an object, so it must run inside an object the
     * caller has already begun.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(OptionalEntryHolder.ql(""))
        StringAdapter.toJson(writer, customScalarAdapters, value)
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            OptionalEntryHolder.ql(""),
            ObjectTypeHolder34.objectType
        )
            .selections(EntrySelections.root)
            .build()
    }

    override fun name(): String {
        return OptionalEntryHolder.ql("")
    }

    override fun id(): String {
        return OptionalEntryHolder.ql("")
    }

    override fun adapter(): com.apollographql.apollo3.api.Adapter<OptionalRefData> {
        return NullableObjectFieldAdapter2.instance.obj()
    }

    /**
     * Always throws, so no query text can be obtained from this object.
     */
    override fun document(): String {
        throw IllegalStateException(OptionalEntryHolder.ql(""))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyedQuery) return false
        val that = other
        if (value != that.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return StringJoiner.appendWithSuffix(StringBuilder(OptionalEntryHolder.ql("")), value, ')')
    }
}
