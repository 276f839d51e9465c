/*
 * Query built from one OptionalInput whose decoded answer is RequiredObject, holding a required
 * Details; its root field is typed ObjectTypeHolder34.objectType.
 */
package achievements.graphql

import app.adapters.OptionalObjectFieldAdapter2
import app.adapters2.RequiredObjectAdapter
import app.graphql.input.ObjectTypeHolder34
import app.graphql.input.OptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The operation that QueryFetcher issues; its answer is read by RequiredObjectAdapter.
data class RecordQuery(val input: OptionalInput) : Query<RequiredObject> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Unlike the other operations here, no name is written before the value; the whole input
        // goes straight to OptionalObjectFieldAdapter2, so whatever it emits lands directly among
        // the variables.
        OptionalObjectFieldAdapter2.toJson(writer, customScalarAdapters, input)
    }
    override fun adapter(): Adapter<RequiredObject> = RequiredObjectAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
