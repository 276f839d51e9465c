/*
 * Apollo query with no variables whose answer, ProgressSlotsData, is read by ItemListAdapter3. Its
 * id, name and root field name come from decode.
 */
package graphql

import achievements.graphql.ProgressSlotsData
import achievements.graphql.decode
import app.adapters2.ItemListAdapter3
import app.graphql.input.ObjectTypeHolder34
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The slot list that app/graphql2/GraphQlListFetcher issues; its answer is read by ItemListAdapter3.
class ProgressSlotsQuery : Query<ProgressSlotsData> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    /**
     * error throws IllegalStateException, so the query text can never be read from this class.
     */
    override fun document(): String = error(decode(""))
    /**
     * No variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
    /**
     * obj() wraps the adapter so it reads the data as a JSON object.
     */
    override fun adapter(): Adapter<ProgressSlotsData> = ItemListAdapter3.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
