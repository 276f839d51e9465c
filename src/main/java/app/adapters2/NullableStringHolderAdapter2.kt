/*
 * Reads and writes a NullableStringHolder whose single field is a string that may be JSON null.
 */
package app.adapters2

import achievements.graphql.NullableStringHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableStringHolderAdapter2 : Adapter<NullableStringHolder> {

    private val RESPONSE_NAMES = listOf(r2_2.GQC(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableStringHolder {
        var value: String? = null
        while (true) {
            // A listed name yields index 0 and any other result ends the loop, so an object
            // without the field gives a null value rather than an error.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return NullableStringHolder(
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableStringHolder) {
        writer.name(r2_2.GQC(""))
        // NullableStringAdapter writes a JSON null when value is null, so the name is always
        // followed by a value.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
