/*
 * Query that sends an endpoint string and an optional token, decoding into ItemWrapper whose
 * SlotProgressResult may be null; its root field is typed ObjectTypeHolder34.objectType.
 */
package achievements.graphql

import app.adapters2.ItemWrapperAdapter2
import app.graphql.input.ObjectTypeHolder34
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The operation that app/graphql2/GraphQlFetcher issues; its answer is read by ItemWrapperAdapter2.
data class SlotProgressQuery(val endpoint: String, val token: String?) : Query<ItemWrapper> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    /**
     * Throws through error() whenever called, returning no document text.
     */
    override fun document(): String = error(decode(""))
    /**
     * Both names are always written in order, endpoint then token; a null token is sent as JSON
     * null through NullableStringAdapter, not left out.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, endpoint)
        writer.name(decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, token)
    }
    override fun adapter(): Adapter<ItemWrapper> = ItemWrapperAdapter2.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
