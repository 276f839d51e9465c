/*
 * Maps RangeType to and from its raw string form. fromJson hands the string read by
 * JsonStringReader.read to RangeType.fromRawValue, and toJson writes rawValue back as a plain JSON
 * string.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters2.JsonStringReader
import app.graphql.input.RangeType

object StringWrapperAdapter : Adapter<Any> {

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        return RangeType.fromRawValue(JsonStringReader.read(jsonReader, v1_2.WC(""), customScalarAdapters, v1_2.WC("")))
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, obj: Any) {
        // The cast throws ClassCastException for any non-RangeType value.
        jsonWriter.value((obj as RangeType).rawValue)
    }
}
