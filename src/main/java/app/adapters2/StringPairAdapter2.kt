/*
 * Maps an ErrorInfo to and from a JSON object with two required strings: code at index 0 and
 * message at index 1 of RESPONSE_NAMES.
 */
package app.adapters2

import achievements.graphql.ErrorInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringPairAdapter2 : Adapter<ErrorInfo> {
  val RESPONSE_NAMES = listOf(StringTable.GQC(""), StringTable.GQC(""))

  @Suppress("UNUSED_VARIABLE")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorInfo {
    // Both locals start as null, and the when accepts either index on each pass, so each field is
    // filled whenever its name comes up.
    var code: String? = null
    var message: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If either field is missing, its !! throws NullPointerException, so no ErrorInfo is built
    // from a partial object.
    return ErrorInfo(
      code = code!!,
      message = message!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      ErrorInfo) {
    // Both strings are written every time, code first, which matches their non-null types.
    writer.name(StringTable.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name(StringTable.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
