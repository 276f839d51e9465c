/*
 * Reads and writes GradientConfig, an EnumFlag orientation plus a required Boolean. fromJson
 * collects both fields by selectName index and fails if either is missing. toJson writes the
 * orientation's rawValue as a string, which is the same form that fromJson maps back through
 * EnumFlag.fromRawValue.
 */
package app.graphql5

import app.adapters2.JsonStringReader
import app.graphql.input.EnumFlag
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedFlagAdapter : Adapter<GradientConfig> {
    private val FIELD_NAMES = listOf(StringsData.decode(""), StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GradientConfig {
        var orientation: EnumFlag? = null
        var showGradient: Boolean? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The raw string is read through JsonStringReader with extra arguments from
                // StringsData, and EnumFlag.fromRawValue then turns it into the enum.
                0 -> orientation = EnumFlag.fromRawValue(JsonStringReader.readString(reader, StringsData.decode(""), customScalarAdapters, StringsData.decode("")))
                1 -> showGradient = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! operators throw NullPointerException when either field was absent, so both fields
        // are required in the input.
        return GradientConfig(
                _orientation = orientation!!,
                _showGradient = showGradient!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GradientConfig) {
        writer.name(StringsData.decode(""))
        // The enum is written as its rawValue string, not its name, so fromRawValue can read it
        // back.
        writer.value(value.orientation.rawValue)

        writer.name(StringsData.decode(""))
        BooleanAdapter.toJson(writer, customScalarAdapters, value.showGradient)
    }

    const val CACHE_SIZE = 8
}
