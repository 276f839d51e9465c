/*
 * Converts a HiddenFlag between JSON and its model using a single Boolean field.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlagAdapter2 : Adapter<HiddenFlag> {

    private val FIELD_NAMES = listOf(StringDecoder2.decode(""));

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HiddenFlag {
        var hidden: Boolean? = null;
        // Only index 0 reads a value; any other result from selectName ends the loop.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> hidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // hidden!! throws NullPointerException when the field was missing, so the field is
        // required.
        return HiddenFlag(
            hidden = hidden!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HiddenFlag) {
        // Only the field name and its value are written here; the enclosing object is opened and
        // closed outside this method.
        writer.name(StringDecoder2.decode(""))
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hidden)
    }
}
