/*
 * Apollo adapter for AuthTokenResponse. The outer object has one field, read into a nullable
 * buffered Result. ResultAdapter first reads the type name, then rewinds and reads the token
 * fragment and the error fragment, each only when the type name matches its type condition, so
 * one, both or neither may be set. toJson writes the same shape back and writes each fragment only
 * when it is present.
 */
package app.adapters2

import achievements.graphql.AuthTokenResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/** Reads a token refresh's answer: its result, typed by __typename as the new token or the refusal's reason. */
object AuthTokenResponseAdapter : Adapter<AuthTokenResponse> {
    private val names = listOf(StringTable.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthTokenResponse {
        var result: AuthTokenResponse.Result? = null
        // The loop reads while the next name is the known one; a repeated field overwrites the
        // earlier value.
        while (reader.selectName(names) == 0) {
            // buffered = true gives ResultAdapter a reader it can rewind, and nullable() turns a
            // JSON null into a null result.
            result = ResultAdapter.obj(buffered = true).nullable().fromJson(reader, customScalarAdapters)
        }
        return AuthTokenResponse(result)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthTokenResponse) {
        writer.name(StringTable.decodeString(""))
        ResultAdapter.obj(buffered = true).nullable().toJson(writer, customScalarAdapters, value.result)
    }

    private object ResultAdapter : Adapter<AuthTokenResponse.Result> {
        private val typenameNames = listOf(StringTable.decodeString(""))
        private val tokenNames = listOf(StringTable.decodeString(""))
        private val errorNames = listOf(StringTable.decodeString(""))
        private val reasonNames = listOf(StringTable.decodeString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthTokenResponse.Result {
            var typename: String? = null
            while (reader.selectName(typenameNames) == 0) typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // A missing type name throws here, before any fragment is read.
            checkNotNull(typename)
            val variables = customScalarAdapters.variables()
            var onSuccess: AuthTokenResponse.OnSuccess? = null
            // Rewinding returns to the start of the buffered object, so each fragment reads its
            // fields from scratch.
            reader.rewind()
            // evaluate is true when the type name is one of the listed possible types, given the
            // request's variables.
            if (possibleTypes(StringTable.decodeString("")).evaluate(variables, typename)) {
                var token: String? = null
                while (reader.selectName(tokenNames) == 0) token = StringAdapter.fromJson(reader, customScalarAdapters)
                // A matching type that has no token throws IllegalStateException.
                onSuccess = AuthTokenResponse.OnSuccess(checkNotNull(token))
            }
            var onError: AuthTokenResponse.OnError? = null
            reader.rewind()
            if (possibleTypes(StringTable.decodeString("")).evaluate(variables, typename)) {
                var error: AuthTokenResponse.Error? = null
                // Each error is its own nested object, read between beginObject and endObject; a
                // null reason stays null.
                while (reader.selectName(errorNames) == 0) {
                    reader.beginObject()
                    var reason: String? = null
                    while (reader.selectName(reasonNames) == 0) reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    reader.endObject()
                    error = AuthTokenResponse.Error(reason)
                }
                // A matching type that has no error object throws.
                onError = AuthTokenResponse.OnError(checkNotNull(error))
            }
            // The type name is kept even when neither condition matched; both fragments are then
            // null.
            return AuthTokenResponse.Result(typename, onSuccess, onError)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthTokenResponse.Result) {
            // The type name is written first, and the surrounding object is opened by the obj
            // wrapper that calls this adapter.
            writer.name(StringTable.decodeString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onSuccess?.let {
                writer.name(StringTable.decodeString(""))
                StringAdapter.toJson(writer, customScalarAdapters, it.token)
            }
            value.onError?.let {
                // The error goes into its own nested object, matching the beginObject and
                // endObject pair in fromJson.
                writer.name(StringTable.decodeString("")).beginObject()
                writer.name(StringTable.decodeString(""))
                NullableStringAdapter.toJson(writer, customScalarAdapters, it.error.reason)
                writer.endObject()
            }
        }
    }
}
