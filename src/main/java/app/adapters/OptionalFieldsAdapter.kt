/*
 * Serializes an OptionalTriple input object as name/value pairs, while reading one back is refused
 * by throwing the error built by AdapterErrors.unsupported. toJson checks the three fields in
 * order and writes only those that are Optional.Present, so an Absent field leaves no trace in the
 * output.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.OptionalTriple
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object OptionalFieldsAdapter : Adapter<OptionalTriple> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalTriple =
        throw AdapterErrors.unsupported(
            reader,
            StringDecoderAdapter.decodeString(""),
            customScalarAdapters,
            StringDecoderAdapter.decodeString(""),
            StringDecoderAdapter.decodeString(""),
        )

    /**
     * Only the pairs are written, so the enclosing object must already be open on the writer. For
     * example, first = Present("a"), second = Absent and third = Present(null) give exactly two
     * pairs: the string "a" and then a JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalTriple) {
        if (value.first is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            // After the is-check above, this cast cannot fail at runtime, because only the Present
            // class is checked and the type argument is not.
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.first as Optional.Present<String?>)
        }

        if (value.second is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.second as Optional.Present<String?>)
        }

        if (value.third is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.third as Optional.Present<Int?>)
        }
    }
}
