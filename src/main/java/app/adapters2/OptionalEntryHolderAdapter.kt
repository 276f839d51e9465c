/*
 * Reads and writes an OptionalEntryHolder with one optional Entry, and hands the nested object to
 * StringWithOptionalAdapter.
 */
package app.adapters2

import achievements.graphql.Entry
import achievements.graphql.OptionalEntryHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalEntryHolderAdapter : Adapter<OptionalEntryHolder> {

    private val RESPONSE_NAMES = listOf(r2_2.GQC(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalEntryHolder {
        var entry: Entry? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object and handles its braces. nullable() maps a
                // JSON null to a null entry, which is also the result when the field is missing.
                0 -> entry = StringWithOptionalAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return OptionalEntryHolder(
            entry = entry
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalEntryHolder) {
        writer.name(r2_2.GQC(""))
        // Writing uses the same adapter chain, so a null entry is written as a JSON null under the
        // name.
        StringWithOptionalAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.entry)
    }
}
