package app.adapters2

import achievements.graphql.StringWithFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Reads an object whose text field picks which fragment, if any, to decode from the same object.
 * It first reads the text field, then rewinds and hands the whole object to
 * StringWithNullableObjectAdapter when the text matches the fragment's possible types. Writing
 * reverses this by emitting text first and then, if a fragment is present, that fragment's fields
 * into the same object.
 */
object StringWithFragmentAdapter : Adapter<StringWithFragment> {

  private val FIELD_NAMES = listOf(
      StringDecoder.decodeString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringWithFragment {
    var text: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws IllegalStateException, with a message from StringDecoder, when the text field is
    // absent, since the type check needs it.
    checkNotNull(text) {
      StringDecoder.decodeString("")
    }

    // The fragment is read again from the start of the object when its type matches.
    reader.rewind()
    // evaluate compares text against the set built by possibleTypes, using the operation's
    // variables. For a text outside that set, fragment stays null and the object is not read
    // again.
    val fragment = if (possibleTypes(StringDecoder.decodeString("")).evaluate(customScalarAdapters.variables(), text)) {
      StringWithNullableObjectAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    return StringWithFragment(text, fragment = fragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringWithFragment) {
    writer.name(StringDecoder.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
    // The fragment's fields go straight into the current object, with no name of their own,
    // because it was read from that same object.
    if (value.fragment != null) {
      StringWithNullableObjectAdapter.toJson(writer, customScalarAdapters, value.fragment)
    }
  }
}
