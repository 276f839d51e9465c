/*
 * Reads and writes LocalizedError as a JSON object with an ErrorCause enum, carried as its raw
 * string, and an optional nested object handled by NullableStringHolderAdapter2. fromJson breaks
 * out of its loop and builds the result after it, but the flow is the same: collect the matched
 * fields, then construct.
 */
package app.adapters2

import achievements.graphql.LocalizedError
import achievements.graphql.NullableStringHolder
import app.graphql.input.ErrorCause
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StatusRecordAdapter : Adapter<LocalizedError> {

    private val SELECT_NAMES: List<String> = listOf(StringTable.decodeString(""), StringTable.decodeString(""))

    const val DEFAULT_SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedError {
        var nullableStringHolder: NullableStringHolder? = null
        var cause: ErrorCause? = null

        while (true) {
            when (reader.selectName(SELECT_NAMES)) {
                // The cause string is read through JsonStringReader and converted by
                // ErrorCause.fromRawValue, and write reverses this with rawValue.
                0 -> cause = ErrorCause.fromRawValue(JsonStringReader.read(reader, StringTable.decodeString(""),
                    customScalarAdapters, StringTable.decodeString("")))
                1 -> nullableStringHolder = NullableStringHolderAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // cause is required, so an object without it throws NullPointerException here. A missing
        // or null nested holder is allowed.
        return LocalizedError(cause!!, nullableStringHolder)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalizedError) {
        writer.name(StringTable.decodeString(""))
        writer.value(value.cause.rawValue)
        writer.name(StringTable.decodeString(""))
        NullableStringHolderAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters,
            value.localizedString)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: LocalizedError) = this.write(writer,
        adapters, value)
}
