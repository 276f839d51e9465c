/*
 * Reads and writes a Label as an object with one required string field.
 */
package app.adapters2

import achievements.graphql.Label
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LabelAdapter : Adapter<Label> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Label {
        var text: String? = null
        // Repeats of the field overwrite text, so the last one is kept.
        while (reader.selectName(FIELD_NAMES) == 0) {
            text = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // If the field was absent, text is still null and this throws NullPointerException.
        return Label(text!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Label) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Label,
    ) {
        writer.name(r2_2.GQC(""))
        // toJson only forwards here, so both paths write the field name followed by value.value.
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    private val FIELD_NAMES = listOf(
        r2_2.GQC("")
    )

    const val VERSION = 8
}
