package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.adapters2.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConditionalFragmentAdapter : Adapter<achievements.graphql.ConditionalFragment> {
  private val fieldNames: List<String> = listOf(
    StringTable.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): achievements.graphql.ConditionalFragment {
    var text: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return achievements.graphql.ConditionalFragment(
        text = text
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: achievements.graphql.ConditionalFragment) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: achievements.graphql.ConditionalFragment,
  ) {
    writer.name(StringTable.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
