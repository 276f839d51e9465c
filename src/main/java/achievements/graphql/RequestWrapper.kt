/*
 * Query that sends one QueryFilterInput variable and decodes into ObjectListHolder, a nullable
 * list of ContextEntry; its root field is typed ObjectTypeHolder34.objectType.
 */
package achievements.graphql

import app.adapters.QueryFilterInputAdapter
import app.adapters2.ObjectListHolderAdapter
import app.graphql.input.ObjectTypeHolder34
import app.graphql.input.QueryFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The operation that app/report/GraphQlFetcher issues; its answer is read by ObjectListHolderAdapter.
data class RequestWrapper(val input: QueryFilterInput) : Query<ObjectListHolder> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(decode(""))
        // obj() makes QueryFilterInputAdapter open and close a JSON object around the input, so
        // the variable goes out as one nested object under the preceding name.
        QueryFilterInputAdapter.obj().toJson(writer, customScalarAdapters, input)
    }
    override fun adapter(): Adapter<ObjectListHolder> = ObjectListHolderAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
