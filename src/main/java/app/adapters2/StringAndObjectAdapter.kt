/*
 * Reads and writes StringAndObject, an object with a required string and an optional nested alert
 * object parsed by AlertWrapperAdapter. fromJson collects both fields by index in whatever order
 * they arrive and then checks only the string, while writeValue emits the string first and the
 * alert second.
 */
package app.adapters2

import achievements.graphql.AlertWrapper
import achievements.graphql.StringAndObject
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StringAndObjectAdapter : Adapter<StringAndObject> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StringAndObject {
        var stringValue: String? = null
        var alertWrapper: AlertWrapper? = null
        while (true) {
            // The index selectName returns, not the position in the JSON, decides which variable
            // is set.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> stringValue = StringAdapter.fromJson(reader, customScalarAdapters)
                // buffered = true lets AlertWrapperAdapter rewind inside the nested object; a JSON
                // null gives a null alertWrapper.
                1 -> alertWrapper = AlertWrapperAdapter.obj(buffered = true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing string throws NullPointerException; a missing alert is allowed and stays null.
        return StringAndObject(stringValue!!, alertWrapper)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StringAndObject,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StringAndObject,
    ) {
        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.stringValue)
        // The alert name is written even when value.alert is null, in which case its value is JSON
        // null.
        writer.name(r2_2.GQC(""))
        AlertWrapperAdapter.obj(buffered = true).nullable()
            .toJson(writer, customScalarAdapters, value.alert)
    }

    private val FIELD_NAMES = listOf(
        r2_2.GQC(""),
        r2_2.GQC(""),
    )

    const val VERSION = 8
}
