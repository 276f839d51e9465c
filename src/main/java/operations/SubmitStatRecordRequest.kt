/*
 * Describes the Apollo mutation that submits a batch of stat records. The whole [stats] list is
 * sent as a single variable, and ItemListAdapter4 parses the response into an ItemList.
 */
package operations

import achievements.graphql.ItemList
import app.adapters.TripleFieldAdapter
import app.adapters2.ItemListAdapter4
import app.graphql.input.MutationType
import app.graphql.input.TextDecoder
import app.graphql.input.TextRange
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/** The mutation that submits stat records, one [TextRange] each; ItemListAdapter4 reads one result per record. */
data class SubmitStatRecordRequest(val stats: List<TextRange>) : Mutation<ItemList> {
    override fun id(): String = TextDecoder.decode("")

    override fun name(): String = TextDecoder.decode("")

    override fun document(): String = error(TextDecoder.decode(""))

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(TextDecoder.decode(""))
        // list() wraps the object adapter, so the records go out as one JSON array in list order,
        // each written by TripleFieldAdapter inside its own JSON object. An empty list sends an
        // empty array.
        TripleFieldAdapter.obj().list().toJson(writer, customScalarAdapters, stats)
    }

    override fun adapter(): Adapter<ItemList> = ItemListAdapter4.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(TextDecoder.decode(""), MutationType.type).build()
}
