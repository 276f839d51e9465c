/*
 * Converts an AlertRecord to and from JSON in two passes. fromJson first scans the object for its
 * single typename field, then rewinds and lets AlertFieldsAdapter read the same object again for
 * the fragment's fields. toJson writes the typename and then hands the rest to AlertFieldsAdapter
 * without an obj wrapper, so it writes at the same nesting level.
 */
package app.adapters2

import achievements.graphql.AlertRecord
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter

public object AlertRecordAdapter : Adapter<AlertRecord> {
    /**
     * Only one name is matched here, so every other field is left for the fragment pass after the
     * rewind.
     */
    private val FIELD_NAMES = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertRecord {
        var typename : String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) 
                else -> break@loop
            }
        }
        // A missing typename fails here with IllegalStateException, before the fragment is read.
        check(typename != null) {
            NullableHolderAdapter.decodeString("")
        }
        // Resets the reader to the start of the current object, so it needs a reader that supports
        // rewinding, such as one buffered by obj(true).
        reader.rewind()
        val fields = AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
        return AlertRecord(
            typename = typename,
            alertFields = fields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AlertRecord) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
    }
}
