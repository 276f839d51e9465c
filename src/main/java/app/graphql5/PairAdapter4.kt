/*
 * Reads and writes UnlockRecord JSON for Apollo: fromJson collects two fields by name and builds
 * the record, and toJson emits them in the same order inside an object the caller opens.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PairAdapter4 : Adapter<UnlockRecord> {
    private val FIELD_NAMES = listOf(StringsData.decode(""),
            StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockRecord {
        var unlockedAt: Any? = null
        var markedReadAt: Any? = null
        // Fields may come in any order and a repeat overwrites the earlier value; any other
        // selectName result stops reading.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> unlockedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                1 -> markedReadAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // unlockedAt is required, so its absence throws NullPointerException here, while
        // markedReadAt may stay null.
        return UnlockRecord(unlockedAt = unlockedAt!!, markedReadAt = markedReadAt)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockRecord) {
        writer.name(StringsData.decode(""))
        AnyAdapter.toJson(writer, customScalarAdapters, value.unlockedAt)
        writer.name(StringsData.decode(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.markedReadAt)
    }
}
