/*
 * Writes a TextRange as three name/value pairs, in the fixed order text, offset, label, into an
 * object the caller has already opened. Reading always throws.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters2.AdapterErrors
import app.graphql.input.TextRange

object TripleFieldAdapter : Adapter<Any> {

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Reading is not supported; the helper builds the error that is thrown.
        throw AdapterErrors.unsupported(jsonReader, v1_2.WC(""), customScalarAdapters, v1_2.WC(""), v1_2.WC(""))
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, obj: Any) {
        // The cast throws ClassCastException for any other type. Unlike the optional adapters, all
        // three fields are written every time, with no presence check.
        val textRange = obj as TextRange
        jsonWriter.name(v1_2.WC(""))
        // The name/value order matters: each name call must be followed by exactly one value
        // before the next name. Here text is written as a string, offset as a number and label as
        // a string.
        StringAdapter.toJson(jsonWriter, customScalarAdapters, textRange.text)
        jsonWriter.name(v1_2.WC(""))
        IntAdapter.toJson(jsonWriter, customScalarAdapters, textRange.offset)
        jsonWriter.name(v1_2.WC(""))
        StringAdapter.toJson(jsonWriter, customScalarAdapters, textRange.label)
    }
}
