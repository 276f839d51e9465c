/*
 * Decodes and encodes a FragmentData object whose typename decides which of two inline fragments
 * are read. fromJson first scans only for the typename, then rewinds the reader and gives the same
 * object to PairAdapter4 and then to FlagAdapter2, each gated on a possible-types check. toJson
 * writes the typename, then lets each present fragment write its own fields into the same JSON
 * object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ArtworkAdapter : Adapter<FragmentData> {

    private val SELECT_NAMES = listOf(StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentData {

        var typename: String? = null
        var pair: UnlockRecord? = null
        var flag: HiddenFlag? = null

        // selectName skips names not in the list, so this pass only captures the typename, and the
        // loop ends at the first result outside the list.
        while (true) {
            when (reader.selectName(SELECT_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment conditions below cannot be evaluated without a typename, so a missing
        // typename throws IllegalStateException here.
        check(typename != null) { StringDecoder2.decode("") }
        // Each fragment reads the same object again from its start, if the typename matches
        reader.rewind()

        if (possibleTypes(StringDecoder2.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
            pair = PairAdapter4.fromJson(reader, customScalarAdapters)
        }
        // A second rewind is needed because PairAdapter4 may have consumed the object; without it,
        // FlagAdapter2 would start mid-object.
        reader.rewind()

        if (possibleTypes(StringDecoder2.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
            flag = FlagAdapter2.fromJson(reader, customScalarAdapters)
        }

        return FragmentData(
            typename = typename,
            nestedData = pair,
            nestedInfo = flag
        )
    }

    /**
     * Writes into an object the caller has already opened; a null nestedData or nestedInfo writes
     * nothing, so with both null only the typename is written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentData) {

        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        val pair = value.nestedData
        if (pair != null) {
            PairAdapter4.toJson(writer, customScalarAdapters, pair)
        }

        val hiddenFlag = value.nestedInfo
        if (hiddenFlag != null) {
            FlagAdapter2.toJson(writer, customScalarAdapters, hiddenFlag)
        }
    }
}
