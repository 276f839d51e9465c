package app.adapters2

import achievements.graphql.ConditionalHolderData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConditionalHolderAdapter: Adapter<ConditionalHolderData> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConditionalHolderData {
    var typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    checkNotNull(typename) {StringTable.decodeString("")}
    reader.rewind()
    val fragment = if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes(StringTable.decodeString("")), customScalarAdapters.variables(), typename)) {
      TextAdapter.fromJson(reader, customScalarAdapters)
    } else null

    return ConditionalHolderData(typename, fragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConditionalHolderData,
  ) {
    writer.name(StringTable.decodeString(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    value.fragment?.let { TextAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
