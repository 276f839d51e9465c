package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SummaryAdapter : Adapter<Summary> {
  private val fieldNames = listOf(
    decode(""),
    decode(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Summary {
    var id: String? = null
    var packageName: String? = null
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> packageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return Summary(
      id = id!!,
      packageName = packageName
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Summary,
  ) {
      writer.name(decode(""))
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name(decode(""))
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.packageName)
  }

  const val VERSION: Int = 8
}
