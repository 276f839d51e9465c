/*
 * Describes the discovery page query. Its variables are an integer [first], two OptionalQuintuple
 * inputs and a PageInput, which serializeVariables writes in that order. OptionalRefAdapter reads
 * the answer into GamesSdkMenuData, and the operation's id and name come from decode().
 */
package queries

import achievements.graphql.GamesSdkMenuData
import achievements.graphql.decode
import app.adapters.InputOdAdapter
import app.adapters.ObjectInputAdapter
import app.adapters2.OptionalRefAdapter
import app.graphql.input.ObjectTypeHolder34
import app.graphql.input.OptionalQuintuple
import app.graphql.input.PageInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The discovery page that PageFetcher issues; its answer is read by OptionalRefAdapter.
data class PageQuery(val first: Int, val primaryInput: OptionalQuintuple, val secondaryInput: OptionalQuintuple, val pageInput: PageInput) : Query<GamesSdkMenuData> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    /**
     * error() throws IllegalStateException on every call, so no query text is kept here.
     */
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Each value follows its own name() call, so the four pairs must stay in step.
        writer.name(decode(""))
        IntAdapter.toJson(writer, customScalarAdapters, first)
        writer.name(decode(""))
        ObjectInputAdapter.obj().toJson(writer, customScalarAdapters, primaryInput)
        writer.name(decode(""))
        ObjectInputAdapter.obj().toJson(writer, customScalarAdapters, secondaryInput)
        writer.name(decode(""))
        // pageInput goes through its own adapter, InputOdAdapter, unlike the two OptionalQuintuple
        // values above it.
        InputOdAdapter.obj().toJson(writer, customScalarAdapters, pageInput)
    }
    override fun adapter(): Adapter<GamesSdkMenuData> = OptionalRefAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
