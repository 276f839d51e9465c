/*
 * Describes, for an Apollo client, the query that fetches one stat's aggregated value by [name].
 * id() and name() come from TextDecoder, serializeVariables writes the stat name as the sole
 * variable, and adapter() turns the response into a MaybeNodeWrapper. Because this is a data
 * class, two requests for the same name are equal.
 */
package operations

import achievements.graphql.MaybeNodeWrapper
import app.adapters2.MaybeNodeAdapter
import app.graphql.input.ObjectTypeHolder34
import app.graphql.input.TextDecoder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** The query of one stat's aggregated value; MaybeNodeAdapter reads its answer. */
data class AggregatedStatRequest(val name: String) : Query<MaybeNodeWrapper> {
    override fun id(): String = TextDecoder.decode("")

    override fun name(): String = TextDecoder.decode("")

    /**
     * Kotlin's error() makes this throw IllegalStateException on every call, so no query text can
     * be read from this class.
     */
    override fun document(): String = error(TextDecoder.decode(""))

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(TextDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, name)
    }

    override fun adapter(): Adapter<MaybeNodeWrapper> = MaybeNodeAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(TextDecoder.decode(""), ObjectTypeHolder34.objectType).build()
}
