/*
 * Writes a StringPair input object as two name/value pairs, first then second, each through
 * StringAdapter; reading one back is refused by throwing the error built by
 * AdapterErrors.unsupported.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.StringPair
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PairInputAdapter : Adapter<StringPair> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringPair =
        throw AdapterErrors.unsupported(
            reader,
            StringDecoderAdapter.decodeString(""),
            customScalarAdapters,
            StringDecoderAdapter.decodeString(""),
            StringDecoderAdapter.decodeString(""),
        )

    /**
     * Both fields are always written, because StringAdapter takes non-null strings and there is no
     * presence check. Nothing here begins or ends an object, so the caller must already have
     * opened it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringPair) {
        writer.name(StringDecoderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.first)
        writer.name(StringDecoderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.second)
    }
}
