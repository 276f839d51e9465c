/*
 * Converts FieldData4 to and from a JSON object with three fields: a Rating enum carried as its
 * raw string, an optional nested object handled by NullableStringValueAdapter, and a plain string.
 * fromJson matches each incoming field name against SELECT_NAMES and keeps the value in a local.
 * When the reader reports no further listed name, it builds the result. toJson hands off to write,
 * which emits the three fields in a fixed order.
 */
package app.adapters2

import achievements.graphql.FieldData4
import achievements.graphql.NullableStringValue
import app.graphql.input.Rating
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EnumRefAdapter : Adapter<FieldData4> {

    /**
     * A name's position in this list is the branch index fromJson takes, so reordering the list
     * changes which parser reads which field.
     */
    private val SELECT_NAMES: List<String> = listOf(
        StringTable.decodeString(""),
        StringTable.decodeString(""),
        StringTable.decodeString(""))

    const val DEFAULT_SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FieldData4 {
        var rating: Rating? = null
        var nullableStringValue: NullableStringValue? = null
        var stringValue: String? = null

        while (true) {
            // Any result outside 0..2 ends the loop. If rating or stringValue is still null at
            // that point, the !! throws NullPointerException, while nullableStringValue may stay
            // null.
            when (reader.selectName(SELECT_NAMES)) {
                // The enum is read as a string through JsonStringReader and mapped by
                // Rating.fromRawValue. write sends back rawValue, so both directions use the same
                // raw form.
                0 -> rating = Rating.fromRawValue(JsonStringReader.read(reader, StringTable.decodeString(""),
                    customScalarAdapters, StringTable.decodeString("")))

                1 -> nullableStringValue = NullableStringValueAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

                2 -> stringValue = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> return FieldData4(rating!!, nullableStringValue, stringValue!!)
            }
        }
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FieldData4) {
        writer.name(StringTable.decodeString(""))
        writer.value(value.rating.rawValue)
        writer.name(StringTable.decodeString(""))
        NullableStringValueAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.nullableStringValue)
        writer.name(StringTable.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: FieldData4) = this.write(writer,
        adapters, value)
}
