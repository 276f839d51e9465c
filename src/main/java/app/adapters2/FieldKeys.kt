/*
 * Serializes the variables of a PageQuery2 into JSON by writing five name/value pairs in a fixed
 * order. The companion first fills its key fields from StringTable, and writeJson then uses those
 * keys as the names. Each value goes through an adapter that matches its type, and the sort field
 * uses a different object adapter from cursor and filter. The keys must be assigned before
 * writeJson runs, and the companion's init block does this when the class loads.
 */
package app.adapters2

import achievements.graphql.PageQuery2
import app.adapters.ObjectInputAdapter
import app.adapters.OptionalInputAdapterB
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

abstract class FieldKeys : Adapter<PageQuery2> {
    companion object {
        init {
            // Reading a lateinit key before it is assigned throws
            // UninitializedPropertyAccessException, so the keys are filled when the companion
            // initializes.
            initKeys(false);
        }

        lateinit var adaptersMessage: String
        private lateinit var aKey: String
        lateinit var bKey: String
        private lateinit var cKey: String
        lateinit var dKey: String
        private lateinit var nullKey: String
        lateinit var valueMessage: String
        lateinit var writerMessage: String
        /**
         * With doInit true, the method calls itself with false and then assigns every key a second
         * time. With false, each key is assigned once.
         */
        fun initKeys(doInit: Boolean) {
            if (doInit) {
                initKeys(false);
            }
            dKey = StringTable.decodeString("");
            aKey = StringTable.decodeString("");
            valueMessage = StringTable.decodeString("");
            cKey = StringTable.decodeString("");
            bKey = StringTable.decodeString("");
            nullKey = StringTable.decodeString("");
            writerMessage = StringTable.decodeString("");
            adaptersMessage = StringTable.decodeString("");
        }

        // The field under nullKey is always written as null
        fun writeJson(writer: JsonWriter, adapters: CustomScalarAdapters, query: PageQuery2) {
            // A null page is written as JSON null under its name rather than being left out.
            writer.name(aKey);
            NullableIntAdapter.toJson(writer, adapters, query.page);
            writer.name(nullKey);
            NullableStringAdapter.toJson(writer, adapters, null);
            writer.name(bKey);
            // Cursor and filter share the ObjectInputAdapter wrapped by obj(), while sort below
            // uses OptionalInputAdapterB.
            ObjectInputAdapter.obj().toJson(writer, adapters, query.cursor);
            writer.name(cKey);
            ObjectInputAdapter.obj().toJson(writer, adapters, query.filter);
            writer.name(dKey);
            OptionalInputAdapterB.obj().toJson(writer, adapters, query.sort);
        }
    }
}
