package app.adapters2

import achievements.graphql.FieldData4
import achievements.graphql.NullableStringValue
import app.graphql.input.Rating
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnumRefAdapter : Adapter<FieldData4> {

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
            when (reader.selectName(SELECT_NAMES)) {
                0 -> rating = Rating.fromRawValue(JsonStringReader.read(reader, StringTable.decodeString(""),
                    customScalarAdapters, StringTable.decodeString("")))

                1 -> nullableStringValue = Adapters._nullable(Adapters._obj(NullableStringValueAdapter,
                    false)).fromJson(reader, customScalarAdapters)

                2 -> stringValue = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)

                else -> return FieldData4(rating!!, nullableStringValue, stringValue!!)
            }
        }
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FieldData4) {
        writer.name(StringTable.decodeString(""))
        writer.value(value.rating.rawValue)
        writer.name(StringTable.decodeString(""))
        Adapters._nullable(Adapters._obj(NullableStringValueAdapter,
            false)).toJson(writer, customScalarAdapters, value.nullableStringValue)
        writer.name(StringTable.decodeString(""))
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: FieldData4) = this.write(writer,
        adapters, value)
}
