/*
 * Converts SecondStringScalar to and from JSON: reading pulls one string through
 * JsonStringReader.readString and passes it to SecondStringScalar.parse, and writing emits the
 * scalar's rawValue as a single JSON value.
 */
package app.adapters

import app.adapters2.JsonStringReader
import app.graphql.input.SecondStringScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SecondStringAdapter : Adapter<SecondStringScalar> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SecondStringScalar =
        SecondStringScalar.parse(
            JsonStringReader.readString(
                reader,
                StringDecoderAdapter.decodeString(""),
                customScalarAdapters,
                StringDecoderAdapter.decodeString(""),
            )
        )

    /**
     * No field name is written, so the caller must already have placed the writer where a value
     * belongs; any error from readString or parse reaches the caller unchanged.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SecondStringScalar) {
        writer.value(value.rawValue)
    }
}
