package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableBooleanHolderAdapter : Adapter<achievements.graphql.NullableBooleanHolder> {
  private val fieldNames: List<String> = listOf(
    StringTable.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): achievements.graphql.NullableBooleanHolder {
    var flag: Boolean? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> flag = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return achievements.graphql.NullableBooleanHolder(
        flag = flag
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: achievements.graphql.NullableBooleanHolder) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: achievements.graphql.NullableBooleanHolder,
  ) {
    writer.name(StringTable.decodeString(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flag)
  }
}
