/*
 * Handles Subtitle exactly as MessageAdapter handles Message2: a first pass finds the typename,
 * the reader is rewound, and TextPairAdapter reads the localized strings from the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql5.TextPairAdapter

object SubtitleAdapter : Adapter<AlertFields.Subtitle> {
    private val RESPONSE_NAMES: List<String> = listOf(AlertSummaryAdapter.decrypt(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Subtitle {
        var __typename: String? = null

        // Stops at the first name that selectName does not match to index 0, leaving __typename
        // null if it was not found.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else ->
                    break
            }
        }

        // This throws IllegalStateException before any rewind, so no Subtitle is built without a
        // typename.
        check(__typename != null) {
            AlertSummaryAdapter.decrypt("")
        }

        // rewind needs a reader that has buffered this object, so whichever caller supplies the
        // reader must wrap this adapter with obj(true).
        reader.rewind()
        val localizedStrings = TextPairAdapter.fromJson(reader, customScalarAdapters)
        return AlertFields.Subtitle(__typename, localizedStrings)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AlertFields.Subtitle
    ) {
        writer.name(AlertSummaryAdapter.decrypt(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        TextPairAdapter.toJson(writer, customScalarAdapters, value.localizedStrings)
    }
}
