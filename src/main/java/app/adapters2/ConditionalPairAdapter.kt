/*
 * Reads and writes ConditionalItemData, an object whose typename decides which of two fragments
 * are present. fromJson scans once for the typename and throws when it is missing. It rewinds
 * before each of two possibleTypes checks, so RequiredRefAdapter and ConditionalFragmentAdapter
 * each parse the whole object from its start. Both checks may pass, giving both fragments, or
 * neither may pass. write emits the typename and then the fields of each non-null part into the
 * object the caller has opened.
 */
package app.adapters2

import achievements.graphql.ConditionalDetailFragment
import achievements.graphql.ConditionalFragment
import achievements.graphql.ConditionalItemData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

class ConditionalPairAdapter private constructor() : Adapter<ConditionalItemData> {
    companion object {
        val instance = ConditionalPairAdapter()

        private val fieldNames = listOf(
            decodeString("")
        )
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ConditionalItemData {
        var typename: String? = null
        var detailFragment: ConditionalDetailFragment? = null
        var fragment: ConditionalFragment? = null
        do {
            // Only index 0 sets the typename, and any other result ends the scan.
            val index = reader.selectName(fieldNames)
            if (index == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                break
            }
        } while (true)
        if (typename == null) {
            throw IllegalStateException(decodeString("").toString());
        }
        // Each fragment is read from the same object again when the typename matches
        reader.rewind()
        if (possibleTypes(decodeString("")).evaluate(
                customScalarAdapters.variables(),
                typename
            )
        ) {
            detailFragment = RequiredRefAdapter.fromJson(reader, customScalarAdapters)
        }
        // Without this second rewind the second fragment would start from wherever the first
        // fragment left the reader.
        reader.rewind()
        if (possibleTypes(decodeString("")).evaluate(
                customScalarAdapters.variables(),
                typename
            )
        ) {
            fragment = ConditionalFragmentAdapter.instance.fromJson(reader, customScalarAdapters)
        }
        return ConditionalItemData(typename, detailFragment, fragment)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConditionalItemData
    ) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.instanceState)
        // Each part is written only when non-null, so a value with neither part produces just the
        // typename entry.
        if (value.onSuccess != null) {
            RequiredRefAdapter.toJson(writer, customScalarAdapters, value.onSuccess)
        }
        if (value.onError != null) {
            ConditionalFragmentAdapter.instance.writeValue(writer, customScalarAdapters, value.onError)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConditionalItemData
    ) {
        write(writer, customScalarAdapters, value)
    }
}
