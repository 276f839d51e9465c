package app.adapters2

import achievements.graphql.RefHolder
import app.graphql5.ItemAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFragmentAdapter : Adapter<RefHolder> {
    private val fieldNames = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefHolder {
        var ref: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> ref = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        checkNotNull(ref) { NullableHolderAdapter.decodeString("") }
        reader.rewind()
        return RefHolder(
            ref = ref,
            fragment = reader.takeIf { possibleTypes(NullableHolderAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), ref) }?.let { ItemAdapter4.fromJson(it, customScalarAdapters) }
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefHolder) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.ref)
        value.fragment?.let { ItemAdapter4.toJson(writer, customScalarAdapters, it) }
    }

    const val ADAPTER_VERSION = 8
}
