/*
 * Apollo adapter for GameSummaryWrapper that reads the typename first and then parses the whole
 * object again with ItemAdapter2. Reading needs a reader that can rewind, because the same JSON
 * object is passed over twice. Writing puts the typename and ItemAdapter2's fields into one shared
 * object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ValueWithKeyAdapter: Adapter<GameSummaryWrapper> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameSummaryWrapper {
        var typename: String? = null
        // Only a leading run of typename keys is consumed here, and the loop stops at the first
        // name that does not match.
        while (reader.selectName(keys) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // A missing typename fails here with IllegalStateException, before ItemAdapter2 sees the
        // object.
        if (typename == null) {
            throw IllegalStateException(StringsData.decode(""))
        }

        // rewind returns the reader to the start of the current object, so ItemAdapter2 reads
        // every field, including the typename already consumed.
        reader.rewind()

        val gameSummary = ItemAdapter2.fromJson(reader, customScalarAdapters)
        return GameSummaryWrapper(typename, gameSummary)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameSummaryWrapper) {
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // ItemAdapter2.writeValue adds its fields to the same open object right after the
        // typename, so it must not start a new object of its own.
        ItemAdapter2.writeValue(writer, customScalarAdapters, value.gameSummary)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameSummaryWrapper) {
        writeValue(writer, customScalarAdapters, value)
    }

    const val DEFAULT_SIZE = 8
    private val keys = listOf(StringsData.decode(""))
}
