package app.adapters2

import achievements.graphql.StringWithOptionalData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object StringWithOptionalDataAdapter : Adapter<StringWithOptionalData> {
  private val FIELD_NAMES = listOf(
      StringDecoder.decodeString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringWithOptionalData {
    var text: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    checkNotNull(text) {
      StringDecoder.decodeString("")
    }

    // Each fragment is read again from the start of the object when its type matches.
    reader.rewind()
    val fragmentA = if (possibleTypes(StringDecoder.decodeString("")).evaluate(customScalarAdapters.variables(), text)) {
      NullableObjectFieldAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    reader.rewind()
    val fragmentB = if (possibleTypes(StringDecoder.decodeString("")).evaluate(customScalarAdapters.variables(), text)) {
      SingleObjectFieldAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    reader.rewind()
    val fragmentC = if (possibleTypes(StringDecoder.decodeString("")).evaluate(customScalarAdapters.variables(), text)) {
      NullableValueAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    return StringWithOptionalData(text, fragmentA, fragmentB, fragmentC)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringWithOptionalData) {
    writer.name(StringDecoder.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
    if (value.fragmentA != null) {
      NullableObjectFieldAdapter.toJson(writer, customScalarAdapters, value.fragmentA)
    }
    if (value.fragmentB != null) {
      SingleObjectFieldAdapter.toJson(writer, customScalarAdapters, value.fragmentB)
    }
    if (value.fragmentC != null) {
      NullableValueAdapter.toJson(writer, customScalarAdapters, value.fragmentC)
    }
  }
}
