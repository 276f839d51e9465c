/*
 * Reads and writes the one-field ImpressionToken JSON shape for Apollo, with the field name
 * decoded from StringsData.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleStringAdapter2 : Adapter<ImpressionToken> {
    private val FIELD_NAMES = listOf(StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImpressionToken {
        var impressionToken: String? = null
        // A missing field leaves impressionToken null, which the record allows, so absence does
        // not make reading fail; a repeated field keeps the last value.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> impressionToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ImpressionToken(impressionToken = impressionToken)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImpressionToken) {
        // A null token is written as an explicit JSON null rather than being left out.
        writer.name(StringsData.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.impressionToken)
    }
}
