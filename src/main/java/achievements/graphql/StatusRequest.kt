/*
 * Query with a single handle variable, decoding into ThumbnailData whose TripleFieldData payload
 * may be null; its root field is typed ObjectTypeHolder34.objectType.
 */
package achievements.graphql

import app.adapters2.ItemHolderAdapter
import app.graphql.input.ObjectTypeHolder34
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The operation that StatusFetcher issues; its answer is read by ItemHolderAdapter.
data class StatusRequest(val handle: String) : Query<ThumbnailData> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    /**
     * error() throws IllegalStateException on every call, so no document text is ever produced.
     */
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(decode(""))
        // The handle is non-null, so this single pair is always written.
        StringAdapter.toJson(writer, customScalarAdapters, handle)
    }
    override fun adapter(): Adapter<ThumbnailData> = ItemHolderAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
