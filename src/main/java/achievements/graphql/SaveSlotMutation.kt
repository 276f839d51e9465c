package achievements.graphql

import app.adapters2.OptionalWrapperAdapter2
import app.graphql.input.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The slot save that app/graphql2/GraphQlSearchFetcher issues (it named it after app.graphql5.EncodedData, a class
// of another shape): the slot, its etag, the data and the data's checksum; its answer is read by OptionalWrapperAdapter2.
data class SaveSlotMutation(val slotId: String, val etag: String?, val data: String, val checksum: String) : Mutation<OptionalWrapper> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, slotId)
        writer.name(decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, etag)
        writer.name(decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, data)
        writer.name(decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, checksum)
    }
    override fun adapter(): Adapter<OptionalWrapper> = OptionalWrapperAdapter2.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), MutationType.type).build()
}
