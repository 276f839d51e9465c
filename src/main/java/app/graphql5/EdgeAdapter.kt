/*
 * Converts TaggedRecord to and from JSON through four fields: two integers, an untyped payload and
 * a nested user object. fromJson collects whichever of those fields appear, in any order, and then
 * builds the record. toJson writes them back in the fixed RESPONSE_NAMES order, again as bare
 * name/value pairs.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EdgeAdapter : Adapter<TaggedRecord> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaggedRecord {
        var index: Int? = null
        var total: Int? = null
        // AnyAdapter accepts any JSON value, so the payload can end up as a map, list, string,
        // number or boolean.
        var payload: Any? = null
        var owner: UserNode? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> index = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> payload = AnyAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the whole nested object before TitledThingAdapter reads it,
                // which lets that adapter rewind the reader.
                3 -> owner = TitledThingAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // All four fields are required, and any one of them absent makes !! throw
        // NullPointerException. The locals index and total become key and version.
        return TaggedRecord(
            key = index!!,
            version = total!!,
            payload = payload!!,
            user = owner!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaggedRecord) {
        writer.name(StringsData.decode(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name(StringsData.decode(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name(StringsData.decode(""))
        AnyAdapter.toJson(writer, customScalarAdapters, value.payload)
        writer.name(StringsData.decode(""))
        TitledThingAdapter.obj(true).toJson(writer, customScalarAdapters, value.user)
    }

    private val RESPONSE_NAMES = listOf(
            "",
            "",
            "",
            ""
    ).map { text -> StringsData.decode(text) }
}
