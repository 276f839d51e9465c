package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrapperAdapter2 : Adapter<QARef> {
  private val fieldNames = listOf(
    decode(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QARef {
    var typeName: String? = null
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    check(typeName != null) {
      decode("")
    }

    reader.rewind()
    val basicImage = PairAdapter4.fromJson(reader, customScalarAdapters)

    return QARef(
      typeName = typeName,
      basicImage
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: QARef,
  ) {
      writer.name(decode(""))
      StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
      PairAdapter4.toJson(writer, customScalarAdapters, value.basicImage)
  }

  const val VERSION: Int = 8
}
