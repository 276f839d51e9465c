/*
 * Converts FragmentB to and from JSON with two required string fields, matched by their index in
 * FIELD_NAMES. Index 0 fills identifier and index 1 fills subtype. Reading assigns each value by
 * index, and writing always emits identifier first, then subtype.
 */
package app.adapters2

import achievements.graphql.FragmentB
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringPairAdapter4 : Adapter<FragmentB> {
  private val FIELD_NAMES: List<String> = listOf(
    StringTable.decodeString(""), 
    StringTable.decodeString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentB {
    var __first: String? = null
    var __second: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> __first = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __second = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either field is missing, !! throws NullPointerException while the result is built.
    return FragmentB(
      identifier = __first!!,
      subtype = __second!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FragmentB,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.identifier)
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.subtype)
  }

  const val VERSION: Int = 8
}
