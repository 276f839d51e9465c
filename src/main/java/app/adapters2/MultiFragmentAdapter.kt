/*
 * Reads a MultiFragment as a required string field followed by up to three fragments parsed from
 * the same JSON object. Before each fragment the reader is rewound to the object's start. Each
 * fragment is parsed only when its own possibleTypes check on the string passes. Writing emits the
 * string and then the fields of each non-null fragment into the same object.
 */
package app.adapters2

import achievements.graphql.MultiFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object MultiFragmentAdapter : Adapter<MultiFragment> {
    private val fieldNames = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MultiFragment {
        var name: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing string throws IllegalStateException, so no fragment is attempted.
        checkNotNull(name) { NullableHolderAdapter.decodeString("") }
        // Each of the three rewinds returns the reader to the object's start; without one, the
        // next fragment adapter would see an already exhausted object.
        reader.rewind()
        val labeled = run {
            // When the check fails, takeIf gives null, LabeledValueAdapter does not run and
            // labeled stays null; the two blocks below follow the same pattern with their own
            // adapters.
            reader.takeIf { possibleTypes(NullableHolderAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), name) }?.let { LabeledValueAdapter.fromJson(it, customScalarAdapters) }
        }
        reader.rewind()
        val nullableString0 = run {
            reader.takeIf { possibleTypes(NullableHolderAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), name) }?.let { NullableStringValueAdapter.fromJson(it, customScalarAdapters) }
        }
        reader.rewind()
        val notice = run {
            reader.takeIf { possibleTypes(NullableHolderAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), name) }?.let { StringWithNullableStringAdapter.fromJson(it, customScalarAdapters) }
        }
        return MultiFragment(
            name = name,
            labeled = labeled,
            nullableString = nullableString0,
            notice = notice
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MultiFragment) {
        // Produces one flat set of fields: the string first, then the fields of labeled,
        // nullableString and notice in that order, skipping each one that is null.
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        value.labeled?.let { LabeledValueAdapter.toJson(writer, customScalarAdapters, it) }
        value.nullableString?.let { NullableStringValueAdapter.toJson(writer, customScalarAdapters, it) }
        value.notice?.let { StringWithNullableStringAdapter.toJson(writer, customScalarAdapters, it) }
    }

    const val ADAPTER_VERSION = 8
}
