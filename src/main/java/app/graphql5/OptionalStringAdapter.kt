/*
 * Converts a Reason, a single optional string, to and from JSON for Apollo. toJson delegates to
 * writeOptionalString, which writes the one field name and the nullable value.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalStringAdapter : Adapter<Reason> {
    private val RESPONSE_NAMES: List<String> = listOf(
            StringDecoder2.decode("")
    )

    fun writeOptionalString(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Reason
    ) {
        writer.name(StringDecoder2.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Reason {
        // Starts as null, so an object without the field, or with an explicit JSON null, yields a
        // Reason whose reason is null. Reading stops at the first name that selectName does not
        // report as index 0.
        var reason: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return Reason(reason)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Reason
    ) {
        writeOptionalString(writer, customScalarAdapters, value)
    }

    const val DEFAULT_SIZE = 8
}
