/*
 * Converts DetailsPartC to and from JSON: reading pulls one string through
 * JsonStringReader.readString and passes it to DetailsPartC.parse, and writing emits the value's
 * rawValue as a single JSON value.
 */
package app.adapters

import app.adapters2.JsonStringReader
import app.graphql.input.DetailsPartC
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ThirdStringAdapter : Adapter<DetailsPartC> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailsPartC =
        DetailsPartC.parse(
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
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DetailsPartC) {
        writer.value(value.rawValue)
    }
}
