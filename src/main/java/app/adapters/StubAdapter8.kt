/*
 * Handles neither direction. fromJson throws the error built by AdapterErrors.unsupported, and
 * toJson gives obj to ValueChecker.check before throwing NullPointerException.
 */
package app.adapters

import checks.ValueChecker
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters2.AdapterErrors

object StubAdapter8 : Adapter<Any> {

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Reading is not supported; the helper builds the error that is thrown.
        throw AdapterErrors.unsupported(jsonReader, v1_2.WC(""), customScalarAdapters, v1_2.WC(""), v1_2.WC(""))
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, obj: Any) {
        // check precedes the throw, so its effect on obj happens first. An exception thrown inside
        // check reaches the caller instead of the NullPointerException.
        ValueChecker.check(obj)
        // Writing always fails.
        throw NullPointerException()
    }
}
