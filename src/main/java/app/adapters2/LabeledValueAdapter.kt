package app.adapters2

import achievements.graphql.LabeledValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LabeledValueAdapter : Adapter<LabeledValue> {

    private val SELECT_NAMES: List<String> = listOf(
        StringTable.decodeString(""),
        StringTable.decodeString(""),
        StringTable.decodeString(""))

    const val DEFAULT_SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LabeledValue {
        var stringValue: String? = null
        var stringValue2: String? = null
        var any: Any? = null

        while (true) {
            when (reader.selectName(SELECT_NAMES)) {
                0 -> stringValue = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> stringValue2 = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> any = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> return LabeledValue(stringValue!!, stringValue2!!, any!!)
            }
        }
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LabeledValue) {
        writer.name(StringTable.decodeString(""))
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(StringTable.decodeString(""))
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name(StringTable.decodeString(""))
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.extra)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: LabeledValue) = this.write(writer, adapters, value)
}
