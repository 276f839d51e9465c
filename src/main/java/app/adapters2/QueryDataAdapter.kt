/*
 * Writes the variables of a SectionQuery as named JSON fields, whose names are decoded into the
 * companion's lateinit keys. The companion init calls initKeys, so every key that write reads is
 * assigned before write runs. write emits six fields in a fixed order: a constant integer, the
 * page id, an explicit null, the query id, and the coverage minimum and maximum objects.
 */
package app.adapters2

import app.adapters.ObjectInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import queries.SectionQuery

abstract class QueryDataAdapter : Adapter<Any> {

    companion object {

        /**
         * These are lateinit, so reading any of them before initKeys has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var adaptersParamName: String

        private lateinit var ownerKey: String

        private lateinit var nullValueKey: String

        private lateinit var valueParamName: String

        private lateinit var writerParamName: String

        private lateinit var nameKey: String

        private lateinit var idKey: String

        private lateinit var codeKey: String

        private lateinit var itemKey: String

        init {
            initKeys(false)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, w: SectionQuery): Unit {
            writer.name(
                idKey
            )
            // The value is the literal 0xa, that is 10, and does not depend on w.
            IntAdapter.toJson(writer, adapters, 0xa)
            writer.name(nameKey)
            NullableStringAdapter.toJson(writer, adapters, w.pageId)
            writer.name(nullValueKey)
            // This is always null, so NullableStringAdapter writes the key followed by a JSON
            // null.
            NullableStringAdapter.toJson(writer, adapters, null)
            writer.name(codeKey)
            StringAdapter.toJson(writer, adapters, w.pqlId)
            writer.name(itemKey)
            // coverageMin and coverageMax each go through ObjectInputAdapter wrapped by
            // obj(false), which writes them as nested JSON objects without buffering.
            ObjectInputAdapter.obj(false).toJson(writer, adapters, w.coverageMin)
            writer.name(ownerKey)
            ObjectInputAdapter.obj(false).toJson(writer, adapters, w.coverageMax)
        }

        fun initKeys(testMode: Boolean) {
            // With testMode true, the method first runs itself with false and then repeats the
            // same assignments, so both modes end with the same key values.
            if (testMode) initKeys(false)
            idKey = StringTable.decodeString("")
            nameKey = StringTable.decodeString("")
            nullValueKey = StringTable.decodeString("")
            codeKey = StringTable.decodeString("")
            itemKey = StringTable.decodeString("")
            ownerKey = StringTable.decodeString("")
            adaptersParamName = StringTable.decodeString("")
            writerParamName = StringTable.decodeString("")
            valueParamName = StringTable.decodeString("")
        }
    }
}
