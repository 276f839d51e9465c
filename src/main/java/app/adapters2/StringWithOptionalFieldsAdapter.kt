/*
 * Decodes SSOLoginResult, whose shape depends on its typename. fromJson first scans the object for
 * the typename string, then rewinds once per fragment and reads that fragment only when
 * possibleTypes evaluates true for the typename, leaving it null otherwise. WrapperAdapter and
 * StatusRecordAdapter read from the same fields as the typename. toJson writes the typename and
 * then the fields of each non-null fragment into the same object, which the caller opens and
 * closes.
 */
package app.adapters2

import achievements.graphql.AccountPayload
import achievements.graphql.LocalizedError
import achievements.graphql.SSOLoginResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object StringWithOptionalFieldsAdapter : Adapter<SSOLoginResult> {
    const val BUFFER_SIZE = 8

    private val FIELD_NAMES: List<String> = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SSOLoginResult {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Without a typename no fragment can be chosen, so decoding stops with
        // IllegalStateException.
        if (typename == null) {
            throw IllegalStateException(NullableHolderAdapter.decodeString("").toString())
        }
        // The object is read again for each fragment whose type condition matches the typename.
        reader.rewind()
        var onNGPSSOLoginSuccess: AccountPayload? = null
        // evaluate checks the typename against the listed possible types, using the request
        // variables. For example, a typename outside the list leaves onNGPSSOLoginSuccess null and
        // skips WrapperAdapter entirely.
        if (possibleTypes(NullableHolderAdapter.decodeString(""))
                .evaluate(customScalarAdapters.variables(), typename)) {
            onNGPSSOLoginSuccess = WrapperAdapter.fromJson(reader, customScalarAdapters)
        }
        // WrapperAdapter may have moved the reader, so the failure fragment starts again from the
        // object's first field.
        reader.rewind()
        var onNGPSSOLoginFailure: LocalizedError? = null
        if (possibleTypes(NullableHolderAdapter.decodeString(""))
                .evaluate(customScalarAdapters.variables(), typename)) {
            onNGPSSOLoginFailure = StatusRecordAdapter.fromJson(reader, customScalarAdapters)
        }
        return SSOLoginResult(
            __typename = typename,
            onNGPSSOLoginSuccess = onNGPSSOLoginSuccess,
            onNGPSSOLoginFailure = onNGPSSOLoginFailure
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SSOLoginResult) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.onNGPSSOLoginSuccess != null) {
            WrapperAdapter.write(writer, customScalarAdapters, value.onNGPSSOLoginSuccess)
        }
        if (value.onNGPSSOLoginFailure != null) {
            StatusRecordAdapter.write(writer, customScalarAdapters, value.onNGPSSOLoginFailure)
        }
    }
}
