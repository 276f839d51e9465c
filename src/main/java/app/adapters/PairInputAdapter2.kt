/*
 * Writes a FieldSelection as name/value pairs into a JSON object the caller has already begun:
 * alias and name on every call, arguments only when Present. Reading is not supported: fromJson
 * always throws.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.FieldSelection
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object PairInputAdapter2: Adapter<FieldSelection> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FieldSelection {
        throw AdapterErrors.unsupported(reader, Strings.decodeString(""), customScalarAdapters, Strings.decodeString(""), Strings.decodeString(""))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FieldSelection
    ) {
        writer.name(Strings.decodeString(""))
        // alias and name are required strings and go through the non-null StringAdapter, alias
        // first, so both are written on every call and in that order.
        val stringAdapter = StringAdapter
        stringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.alias
        )
        writer.name(Strings.decodeString(""))
        stringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.name
        )
        // Absent arguments leave no field at all; a Present null reaches NullableStringAdapter and
        // is written as JSON null.
        if (value.arguments is Optional.Present) {
            writer.name(Strings.decodeString(""))
            NullableStringAdapter.optional().toJson(
                writer,
                customScalarAdapters,
                value.arguments as Optional.Present<String?>
            )
        }
    }
}
