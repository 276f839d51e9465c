/*
 * Converts a four-field flag fragment between Apollo JSON and FlagFragment: fromJson gathers the
 * fields in whatever order they arrive, keyed by their index in selectionNames, and toJson writes
 * them back in index order. The two booleans are required and the two strings may be null.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlagsAdapter : Adapter<FlagFragment> {
    private val selectionNames = listOf(StringsData.decode(""), StringsData.decode(""), StringsData.decode(""), StringsData.decode(""))

    val bufferSize = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlagFragment {
        var enabled: Boolean? = null
        var visible: Boolean? = null
        var label: String? = null
        var description: String? = null
        // Each pass reads one field, and any selectName result outside 0..3 ends the loop; a name
        // seen twice simply overwrites the earlier value.
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> visible = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val aEnabled = FlagFragment.separatorFour
        // The constructor takes label and description first and the booleans after, unlike the
        // read order; enabled!! or visible!! throws NullPointerException if that field never
        // appeared.
        return FlagFragment(label, description, enabled!!, visible!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlagFragment) {
        writer.name(StringsData.decode(""))
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
        writer.name(StringsData.decode(""))
        BooleanAdapter.toJson(writer, customScalarAdapters, value.visible)
        writer.name(StringsData.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name(StringsData.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
