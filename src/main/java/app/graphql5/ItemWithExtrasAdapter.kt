/*
 * Converts EncodedFragmentData to and from JSON for Apollo: fromJson reads three fields by name
 * into locals and builds the object, while toJson writes the same three fields in the same order.
 * The enclosing JSON object is opened and closed by the caller, since neither method does so
 * itself.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ItemWithExtrasAdapter : Adapter<EncodedFragmentData> {
    private val FIELD_NAMES = listOf(StringsData.decode(""), StringsData.decode(""),
            StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EncodedFragmentData {
        var label: String? = null
        var value: Any? = null
        var encodedData: EncodedData? = null
        // Keys may arrive in any order; a repeated key overwrites the earlier value, and any
        // selectName result outside 0 to 2 ends the loop.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> encodedData = SingleValueAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Each field is required, so a missing one makes !! throw NullPointerException.
        val result = EncodedFragmentData(
                label!!,
                value!!,
                encodedData!!
        )

        return result
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EncodedFragmentData) {
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name(StringsData.decode(""))
        AnyAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name(StringsData.decode(""))
        SingleValueAdapter2.obj().toJson(writer, customScalarAdapters, value.encodedData)
    }
}
