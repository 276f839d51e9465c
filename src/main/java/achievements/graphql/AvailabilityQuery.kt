/*
 * Describes one GraphQL query that writes a handle string as its only variable and reads the
 * answer as HandleAvailabilityData.
 */
package achievements.graphql

import app.adapters2.ObjectWrapperAdapter
import app.graphql.input.ObjectTypeHolder34
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The operation that HandleAvailabilityChecker issues; its answer is read by ObjectWrapperAdapter.
data class AvailabilityQuery(val handle: String) : Query<HandleAvailabilityData> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    /**
     * Always throws IllegalStateException, so no document text is available from this operation.
     */
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, handle)
    }
    /**
     * obj wraps the adapter so that the answer is read as a JSON object.
     */
    override fun adapter(): Adapter<HandleAvailabilityData> = ObjectWrapperAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
