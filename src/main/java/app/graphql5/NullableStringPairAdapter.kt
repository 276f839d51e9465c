/*
 * Reads and writes a JSON object with two optional string fields, a universal link and a display
 * subtitle, mapping it to and from LinkTarget.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableStringPairAdapter : Adapter<LinkTarget> {
    val SIZE: Int = 8
    private val FIELD_NAMES: List<String> = listOf(StringsData.decode(""),
        StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LinkTarget {
            var universalLinkUri: String? = null
            var displaySubtitle: String? = null
            // Reading stops at the first name that isn't one of the two listed, so a missing field
            // stays null and a repeated field keeps its last value.
            loop@while (true) {
                when(reader.selectName(FIELD_NAMES)) {
                    0 -> universalLinkUri = NullableStringAdapter.fromJson(reader,
                        customScalarAdapters)
                    1 -> displaySubtitle = NullableStringAdapter.fromJson(reader,
                        customScalarAdapters)
                    else -> break@loop
                }
            }


            return LinkTarget(
                universalLinkUri = universalLinkUri,
                displaySubtitle = displaySubtitle,
            )
        }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: LinkTarget,
    ) {
        // Both names are written every time; NullableStringAdapter writes a JSON null for a null
        // value, so neither field is left out.
        writer.name(StringsData.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.universalLinkUri)
        writer.name(StringsData.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displaySubtitle)
    }
}
