/*
 * Token refresh query with one optional variable and its own answer type: serializeVariables sends
 * clientTimeStampId only when Present, and the nested DataAdapter moves a single nullable
 * authToken in and out of JSON.
 */
package achievements.graphql

import app.adapters2.AuthTokenResponseAdapter
import app.adapters2.StringTable
import app.graphql.input.ObjectTypeHolder34
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// The token refresh that app/account/AuthStatusReporter issues; its answer holds the refresh's result.
data class QuotientInput(val clientTimeStampId: Optional<String?>) : Query<QuotientInput.Data> {
    /**
     * Answer wrapper; authToken stays null when the key is absent or holds JSON null.
     */
    data class Data(val authToken: AuthTokenResponse?) : Query.Data

    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Optional.Absent omits the variable entirely; Present(null) still writes the name
        // followed by a JSON null.
        if (clientTimeStampId is Optional.Present) {
            writer.name(decode(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, clientTimeStampId.value)
        }
    }
    override fun adapter(): Adapter<Data> = DataAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()

    object DataAdapter : Adapter<Data> {
        // One-entry key list built once when DataAdapter is first used, so selectName can only
        // match index 0.
        private val names = listOf(StringTable.decodeString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var authToken: AuthTokenResponse? = null
            // Repeats while selectName matches that key; any other answer ends the loop, and a
            // repeated key keeps the last value read.
            while (reader.selectName(names) == 0) {
                authToken = AuthTokenResponseAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            }
            return Data(authToken)
        }

        // No braces are written here; the obj() wrapper in adapter() opens and closes the object
        // around this pair.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name(StringTable.decodeString(""))
            AuthTokenResponseAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.authToken)
        }
    }
}
