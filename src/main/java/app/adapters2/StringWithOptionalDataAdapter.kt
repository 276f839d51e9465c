package app.adapters2

import achievements.graphql.StringWithOptionalData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Reads an object whose text field decides which of three fragments apply, then decodes each
 * matching fragment from the same object. The reads must follow this order: read text, rewind,
 * test a type set, and if it matches let the fragment's adapter read the whole object, then repeat
 * for the next fragment. Several fragments can match at once, and each one not matching stays
 * null.
 */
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

    // The type tests below need text, so an object without this field fails here with
    // IllegalStateException.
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

    // The previous fragment adapter may have read to the end of the object, so without this rewind
    // fragmentB would find no fields.
    reader.rewind()
    // Each fragment has its own possibleTypes set, so a text value can match none, one or several
    // of them.
    val fragmentB = if (possibleTypes(StringDecoder.decodeString("")).evaluate(customScalarAdapters.variables(), text)) {
      SingleObjectFieldAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    reader.rewind()
    // This is the last rewind and test. fragmentC is read the same way, through
    // NullableValueAdapter.
    val fragmentC = if (possibleTypes(StringDecoder.decodeString("")).evaluate(customScalarAdapters.variables(), text)) {
      NullableValueAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    // The fragments go into the constructor positionally, and toJson reads them back as
    // onConflict, onSuccess and onError.
    return StringWithOptionalData(text, fragmentA, fragmentB, fragmentC)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringWithOptionalData) {
    writer.name(StringDecoder.decodeString(""))
    // The text read earlier is stored as instanceState and written under the same field name.
    StringAdapter.toJson(writer, customScalarAdapters, value.instanceState)
    // Each fragment that is present writes its fields into the current object, in the same order
    // as they were read. Absent ones write nothing.
    if (value.onConflict != null) {
      NullableObjectFieldAdapter.toJson(writer, customScalarAdapters, value.onConflict)
    }
    if (value.onSuccess != null) {
      SingleObjectFieldAdapter.toJson(writer, customScalarAdapters, value.onSuccess)
    }
    if (value.onError != null) {
      NullableValueAdapter.toJson(writer, customScalarAdapters, value.onError)
    }
  }
}
