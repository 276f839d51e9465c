/*
 * Token refresh mutation: it sends the account token as its one variable and decodes the reply
 * into AuthTokenResponse, the adapter wrapped by obj() so it reads inside one JSON object. The
 * root field is typed MutationType.type.
 */
package achievements.graphql

import app.adapters2.AuthTokenResponseAdapter
import app.graphql.input.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The token refresh that app/account/AccountUpdateJob sends for the account's token.
class ObjectAdapter(val accountToken: String) : Mutation<AuthTokenResponse> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(decode(""))
        // StringAdapter writes accountToken as a JSON string; the property is non-null, so this
        // variable is never sent as JSON null.
        StringAdapter.toJson(writer, customScalarAdapters, accountToken)
    }
    override fun adapter(): Adapter<AuthTokenResponse> = AuthTokenResponseAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), MutationType.type).build()
}
