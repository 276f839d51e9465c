/*
 * Reads and writes a JSON object whose typename decides which of two inline fragments it carries.
 * fromJson first pulls the typename, then rewinds and lets each fragment whose possible types
 * match that typename parse the same object. toJson writes the typename and then lets each present
 * fragment write its fields into that object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFragmentsAdapter : Adapter<PinotNavigateActions> {
    val SIZE: Int = 8
    private val FIELD_NAMES: List<String> = listOf(StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinotNavigateActions {
            var typename: String? = null
            // The loop reads only while the next name is the listed one, so the typename must come
            // before any other field; a typename placed later is never seen.
            while (reader.selectName(FIELD_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Without a typename no fragment can be chosen, so parsing stops here with an
            // exception.
            if (typename == null) {
                throw IllegalStateException(StringsData.decode(""))
            }

            // Each inline fragment is read again from the start of the object.
            reader.rewind()
            // The two type checks run independently, so an object can fill neither, one or both
            // fragments; a fragment whose type doesn't match stays null.
            val onPinotNavigateToAppStoreAction = if (possibleTypes(StringsData.decode(""))
                    .evaluate(
                            customScalarAdapters.variables(),
                            typename,
                        )) {
                TokenAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }

            reader.rewind()
            val onPinotNavigateToNetflixAppAction = if (possibleTypes(StringsData.decode(""))
                    .evaluate(
                            customScalarAdapters.variables(),
                            typename,
                        )) {
                SingleValueAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }

            return PinotNavigateActions(
                typename = typename,
                onPinotNavigateToAppStoreAction = onPinotNavigateToAppStoreAction,
                onPinotNavigateToNetflixAppAction = onPinotNavigateToNetflixAppAction,
            )
        }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: PinotNavigateActions,
    ) {
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // Fragment adapters write their fields with no name of their own, merging into the object
        // that holds the typename; a null fragment writes nothing.
        value.onPinotNavigateToAppStoreAction?.let { TokenAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    it
                ) }
        value.onPinotNavigateToNetflixAppAction?.let { SingleValueAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    it
                ) }
    }
}
