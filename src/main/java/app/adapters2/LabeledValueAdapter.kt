/*
 * Reads and writes LabeledValue as a JSON object with two required strings and one free-form value
 * handled by AnyAdapter. fromJson stores each field in a local as its name matches SELECT_NAMES
 * and builds the object once no listed name remains. toJson delegates to write, which emits the
 * three fields in a fixed order.
 */
package app.adapters2

import achievements.graphql.LabeledValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LabeledValueAdapter : Adapter<LabeledValue> {

    private val SELECT_NAMES: List<String> = listOf(
        StringTable.decodeString(""),
        StringTable.decodeString(""),
        StringTable.decodeString(""))

    const val DEFAULT_SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LabeledValue {
        var stringValue: String? = null
        var stringValue2: String? = null
        var any: Any? = null

        while (true) {
            // The index from selectName picks the branch, and a result past 2 ends parsing. Any of
            // the three locals still null then throws NullPointerException at !!, so the
            // AnyAdapter field must also be present and non-null.
            when (reader.selectName(SELECT_NAMES)) {
                0 -> stringValue = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> stringValue2 = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> any = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> return LabeledValue(stringValue!!, stringValue2!!, any!!)
            }
        }
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LabeledValue) {
        writer.name(StringTable.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(StringTable.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name(StringTable.decodeString(""))
        // AnyAdapter writes whatever extra holds, such as maps, lists or scalars, without a fixed
        // schema.
        AnyAdapter.toJson(writer, customScalarAdapters, value.extra)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: LabeledValue) = this.write(writer, adapters, value)
}
