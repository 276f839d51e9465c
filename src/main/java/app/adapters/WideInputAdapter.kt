/*
 * Serializes an OptionalRecordInput input object, whose eight optional fields mix nullable Ints
 * and nullable Strings, into name/value pairs; reading one back is refused by throwing the error
 * built by AdapterErrors.unsupported. toJson visits option01 through option08 in that order and
 * writes a pair only for a field that is Optional.Present, using the nullable adapter that matches
 * the field's type. Output order follows this sequence, and Absent fields are skipped.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.OptionalRecordInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object WideInputAdapter : Adapter<OptionalRecordInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalRecordInput =
        throw AdapterErrors.unsupported(
            reader,
            StringDecoderAdapter.decodeString(""),
            customScalarAdapters,
            StringDecoderAdapter.decodeString(""),
            StringDecoderAdapter.decodeString(""),
        )

    /**
     * Nothing here opens or closes the object, so the caller must already have begun it on the
     * writer. If every field is Absent, no pairs are written at all. For example, option01 =
     * Present(3), option02 = Present(null) and the rest Absent give exactly two pairs: 3 and then
     * a JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalRecordInput) {
        if (value.option01 is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            // option01 and option04 are the only Int fields and go through NullableIntAdapter;
            // every other field goes through NullableStringAdapter. Each cast is safe after its
            // is-check, because only the Present class is checked and the type argument is not.
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.option01 as Optional.Present<Int?>)
        }

        if (value.option02 is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.option02 as Optional.Present<String?>)
        }

        if (value.option03 is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.option03 as Optional.Present<String?>)
        }

        if (value.option04 is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.option04 as Optional.Present<Int?>)
        }

        if (value.option05 is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.option05 as Optional.Present<String?>)
        }

        if (value.option06 is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.option06 as Optional.Present<String?>)
        }

        if (value.option07 is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.option07 as Optional.Present<String?>)
        }

        if (value.option08 is Optional.Present) {
            writer.name(StringDecoderAdapter.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.option08 as Optional.Present<String?>)
        }
    }
}
