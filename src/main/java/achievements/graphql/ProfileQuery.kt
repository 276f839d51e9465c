/*
 * Query whose variables are nfgPin and deviceId, both non-null strings, and whose decoded answer
 * is an ObjectHolder; obj() makes the adapter read inside one JSON object. Its root field is typed
 * ObjectTypeHolder34.objectType.
 */
package achievements.graphql

import app.adapters2.ObjectHolderAdapter3
import app.graphql.input.ObjectTypeHolder34
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The operation that ProfileQueryFetcher issues; its answer is read by ObjectHolderAdapter3.
data class ProfileQuery(val nfgPin: String, val deviceId: String) : Query<ObjectHolder> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))
    /**
     * Each variable is written as a name then its value, nfgPin first; no object is opened here,
     * so the pairs go into whatever object the writer already has open.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, nfgPin)
        writer.name(decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, deviceId)
    }
    override fun adapter(): Adapter<ObjectHolder> = ObjectHolderAdapter3.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
