/*
 * Reads and writes PlayerEntries: a required name string and an optional nested object parsed by
 * ConditionalFragmentAdapter4. ConditionalNodeAdapter calls fromJson after rewinding, so this
 * adapter reads fields of that same object, and its writeValue adds fields to the object
 * ConditionalNodeAdapter is writing.
 */
package app.adapters2

import achievements.graphql.PlayerEntries
import achievements.graphql.TypedRefValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TypedRefAdapter : Adapter<PlayerEntries> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlayerEntries {
        var name: String? = null
        var refValue: TypedRefValue? = null
        while (true) {
            // Index 0 sets the name and 1 the nested value; any other result ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // The nested value is buffered so ConditionalFragmentAdapter4 can rewind within
                // it, and it may be JSON null.
                1 -> refValue = ConditionalFragmentAdapter4.obj(buffered = true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only the name is required; without it this throws NullPointerException.
        return PlayerEntries(name!!, refValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayerEntries,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayerEntries,
    ) {
        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        // The second field is written even when playerCentricEntries is null, as JSON null.
        writer.name(r2_2.GQC(""))
        ConditionalFragmentAdapter4.obj(buffered = true).nullable()
            .toJson(writer, customScalarAdapters, value.playerCentricEntries)
    }

    private val FIELD_NAMES = listOf(
        r2_2.GQC(""),
        r2_2.GQC(""),
    )

    const val VERSION = 8
}
