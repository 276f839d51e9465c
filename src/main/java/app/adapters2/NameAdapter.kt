/*
 * Maps a NameValue to and from a JSON object that carries a single required string.
 */
package app.adapters2

import achievements.graphql.NameValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter : Adapter<NameValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NameValue {
        var name: String? = null
        // The loop exits as soon as selectName returns something other than 0, so a repeated field
        // leaves the last value in name.
        while (reader.selectName(FIELD_NAMES) == 0) {
            name = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // An object without the field throws NullPointerException rather than yielding an empty
        // name.
        return NameValue(name!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NameValue) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NameValue,
    ) {
        // Only the name and value are written here; this adapter makes no beginObject or endObject
        // call.
        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    private val FIELD_NAMES = listOf(
        r2_2.GQC("")
    )

    const val VERSION = 8
}
