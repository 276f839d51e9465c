/*
 * Maps a StringValue to and from a JSON object holding a single string field, the one named in
 * ELEMENT_NAMES.
 */
package app.adapters2

import achievements.graphql.StringValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter4 : Adapter<StringValue> {
    private val ELEMENT_NAMES: List<String> = listOf("")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StringValue {
        var value0: String? = null
        while (true) {
            // ELEMENT_NAMES has one entry, so 0 is the only match index. Any other result ends the
            // loop and leaves the reader at that point.
            when (reader.selectName(ELEMENT_NAMES)) {
                0 -> value0 = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws NullPointerException when the field was missing, so a missing string fails
        // here instead of producing a StringValue.
        return StringValue(
            value = value0!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StringValue
    ) {
        writer.name("")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
