/*
 * Describes one GraphQL mutation that takes a required string and an optional string, writes them
 * as its variables and reads the answer as an AccountResponse.
 */
package achievements.graphql

import app.adapters2.OptionalChildAdapter
import app.graphql.input.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The operation that AccountFetcher2 issues; its answer is read by OptionalChildAdapter.
data class AccountRequest(val requestValue: String, val optionalRequestValue: String?) : Mutation<AccountResponse> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    /**
     * Always throws IllegalStateException, so this operation offers no document text.
     */
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, requestValue)
        writer.name(decode(""))
        // A null optionalRequestValue is written as an explicit JSON null, not left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, optionalRequestValue)
    }
    override fun adapter(): Adapter<AccountResponse> = OptionalChildAdapter.obj()
    /**
     * The root field is built on the mutation root type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), MutationType.type).build()
}
