/*
 * Converts AlertFields to and from Apollo JSON. fromJson reads names one at a time and hands each
 * recognised field to its own adapter, and toJson writes the five fields back in a fixed order.
 * The cta and heading adapters are wrapped with obj(true), which buffers the object so an inner
 * adapter may rewind it, while label and badge use obj(false).
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AlertFieldsAdapter : Adapter<AlertFields> {
    /**
     * The index selectName returns from this list picks the when branch in fromJson, so 0 to 4 map
     * to cta, heading, text, label and badge, and the order must stay in step.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
            AlertSummaryAdapter.decrypt(""),
            AlertSummaryAdapter.decrypt(""),
            AlertSummaryAdapter.decrypt(""),
            AlertSummaryAdapter.decrypt(""),
            AlertSummaryAdapter.decrypt("")
    )

    /**
     * A field stays null if its name never appears, and a repeated name overwrites the earlier
     * value. Any selectName result outside 0..4 ends the loop and builds the object from what was
     * read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
        var cta: AlertFields.Cta? = null
        var heading: AlertFields.Heading? = null
        var text: String? = null
        var label: AlertFields.Label? = null
        var badge: AlertFields.Badge? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cta = AlertSummaryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> heading = AlertFragmentDataAdapter.obj(true).nullable().fromJson(
                        reader,
                        customScalarAdapters
                )
                2 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> label = LabelAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                4 -> badge = AlertContainerAdapter.obj(false).nullable().fromJson(
                        reader,
                        customScalarAdapters
                )
                else ->
                    return AlertFields(cta, heading, text, label, badge)
            }
        }
    }

    /**
     * Writes only name and value pairs, so the caller must already have opened the object. Null
     * parts go out as JSON null through the nullable wrappers.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields) {
        writer.name(AlertSummaryAdapter.decrypt(""))
        AlertSummaryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.cta)

        writer.name(AlertSummaryAdapter.decrypt(""))
        AlertFragmentDataAdapter.obj(true).nullable().toJson(
                writer,
                customScalarAdapters,
                value.heading
        )

        writer.name(AlertSummaryAdapter.decrypt(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

        writer.name(AlertSummaryAdapter.decrypt(""))
        LabelAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.label)

        writer.name(AlertSummaryAdapter.decrypt(""))
        AlertContainerAdapter.obj(false).nullable().toJson(
                writer,
                customScalarAdapters,
                value.badge
        )
    }
}
