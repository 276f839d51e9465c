/*
 * Reads and writes a ScopedName as a JSON object with a required id string and an optional package
 * name. fromJson collects both fields in any order before building the object, and toJson writes
 * them back in a fixed order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SummaryAdapter : Adapter<ScopedName> {
  /**
   * List position 0 fills the id and position 1 fills the package name in fromJson.
   */
  private val fieldNames = listOf(
    decode(""),
    decode(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScopedName {
    var id: String? = null
    var packageName: String? = null
    // Any result other than 0 or 1 ends the loop, and whichever fields were seen are kept.
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> packageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing id makes `!!` throw NullPointerException; a missing package name is kept as null.
    return ScopedName(
      id = id!!,
      packageName = packageName
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ScopedName,
  ) {
      writer.name(decode(""))
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name(decode(""))
      // A null package name is still written under its name, as a JSON null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.packageName)
  }

  const val VERSION: Int = 8
}
