/*
 * Builds a KeyFragment by reading one JSON object twice. The first pass reads the key string;
 * after a rewind, TextPairAdapter reads the fragment's own fields. toJson writes the key and then
 * lets TextPairAdapter add its fields, so both parts share one JSON object.
 */
package app.adapters2

import achievements.graphql.KeyFragment
import app.graphql5.TextPairAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters2.r2_2

object KeyFragmentAdapter : Adapter<KeyFragment> {
  private val FIELD_NAMES: List<String> = listOf(
    r2_2.GQC("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      KeyFragment {
    var key: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> key =
            StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }

    }
    // A missing key fails with IllegalStateException, so a fragment is never built without one.
    check(key != null) {
      r2_2.GQC("")
    }
    // The fragment fields are read again from the start of the object
    reader.rewind()
    val fragment = TextPairAdapter.fromJson(reader,
        customScalarAdapters)
    return KeyFragment(
      key = key,
      fragment = fragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: KeyFragment) {
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    // TextPairAdapter writes no object boundaries here, so its fields land beside the key in the
    // current object.
    TextPairAdapter.toJson(writer, customScalarAdapters,
        value.fragment)
  }
}
