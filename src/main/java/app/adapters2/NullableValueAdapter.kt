/*
 * Reads and writes ConditionalFragmentC, a JSON object with one nullable string field. fromJson
 * keeps the last matched value and returns once no listed name follows, and write emits that
 * single field.
 */
package app.adapters2

import achievements.graphql.ConditionalFragmentC
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableValueAdapter : Adapter<ConditionalFragmentC> {

    private val SELECT_NAMES: List<String> = listOf(StringTable.decodeString(""))

    const val DEFAULT_SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalFragmentC {
        var stringValue: String? = null

        while (true) {
            // No field is required here. An object without the field gives a ConditionalFragmentC
            // with a null message instead of throwing.
            when (reader.selectName(SELECT_NAMES)) {

                0 -> stringValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return ConditionalFragmentC(stringValue)
            }
        }
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalFragmentC) {
        writer.name(StringTable.decodeString(""))
        // A null message is written as an explicit JSON null.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ConditionalFragmentC) = this.write(
        writer, adapters, value)
}
