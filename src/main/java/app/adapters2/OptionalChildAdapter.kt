/*
 * Reads and writes an AccountResponse that holds one optional nested SSOLoginResult object, parsed
 * by StringWithOptionalFieldsAdapter.
 */
package app.adapters2

import achievements.graphql.AccountResponse
import achievements.graphql.SSOLoginResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalChildAdapter : Adapter<AccountResponse> {
    private val fieldNames = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountResponse {
        var ssoLoginResult: SSOLoginResult? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                // obj(true) reads the value as a buffered nested object, and nullable() turns a
                // JSON null into a Kotlin null.
                0 -> ssoLoginResult = StringWithOptionalFieldsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field never appears, ssoLogin stays null rather than causing a failure.
        return AccountResponse(
            ssoLogin = ssoLoginResult
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountResponse) {
        writer.name(NullableHolderAdapter.decodeString(""))
        // The field name is written even when ssoLogin is null, in which case nullable() writes
        // JSON null.
        StringWithOptionalFieldsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ssoLogin)
    }

    const val ADAPTER_VERSION = 8
}
