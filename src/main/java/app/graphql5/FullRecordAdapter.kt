/*
 * Converts ActionData to and from JSON: one untyped value, a required title, three optional
 * strings and an optional nested object. fromJson fills locals as field names arrive, in any
 * order, then builds the result. toJson writes all six fields in the order of the name list and
 * writes absent optional values as JSON null.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FullRecordAdapter : Adapter<ActionData> {

    /**
     * A name's position in this list is the index selectName returns, so the list must stay
     * aligned with the branches in fromJson; the six names map to indices 0 through 5.
     */
    private val SELECT_NAMES = listOf(
        StringDecoder2.decode(""),
        StringDecoder2.decode(""),
        StringDecoder2.decode(""),
        StringDecoder2.decode(""),
        StringDecoder2.decode(""),
        StringDecoder2.decode("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionData {

        var anyValue: Any? = null
        var title: String? = null
        var subtitle: String? = null
        var ctaLabel: String? = null
        var url: String? = null
        var action: PageTrackingData? = null

        // A repeated field overwrites the earlier value, and fields not in the list are skipped by
        // selectName.
        while (true) {
            when (reader.selectName(SELECT_NAMES)) {
                // NullableAnyAdapter accepts any JSON value, including null, and keeps it untyped.
                0 -> anyValue = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> ctaLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object so NamedConditionalAdapter can rewind inside
                // it; nullable() turns JSON null into a null action.
                5 -> action = NamedConditionalAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only title is mandatory: if its field is absent, title!! throws NullPointerException,
        // while the other five values stay null.
        return ActionData(
            anyValue = anyValue,
            title = title!!,
            subtitle = subtitle,
            ctaLabel = ctaLabel,
            url = url,
            action = action
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionData) {

        // Each field name is followed by its value; null values are written as JSON null, so all
        // six names always appear.
        writer.name(StringDecoder2.decode(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.anyValue)

        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name(StringDecoder2.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)

        writer.name(StringDecoder2.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaLabel)

        writer.name(StringDecoder2.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name(StringDecoder2.decode(""))
        NamedConditionalAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.action)
    }
}
