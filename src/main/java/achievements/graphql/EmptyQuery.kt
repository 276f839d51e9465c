/*
 * Describes an Apollo query that takes no variables: its id, name and root field name come from
 * decode, and ItemListAdapter parses the response data. Calling document() throws an
 * IllegalStateException through error, so the query text itself is never available.
 */
package achievements.graphql

import app.adapters2.ItemListAdapter
import app.graphql.input.ObjectTypeHolder34
import app.graphql.selections.EmptyQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class EmptyQuery : Query<Query.Data> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))

    /**
     * Empty because the query has no variables; nothing is written to the writer.
     */
    override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {}

    // The concrete data type is only known to the adapter.
    @Suppress("UNCHECKED_CAST")
    override fun adapter(): Adapter<Query.Data> =
        ItemListAdapter.obj() as Adapter<Query.Data>

    /**
     * Rebuilt on every call from ObjectTypeHolder34.objectType and the EmptyQuerySelections
     * selection set.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = decode(""),
        type = ObjectTypeHolder34.objectType,
    ).selections(EmptyQuerySelections.selections).build()

    companion object
}
