/*
 * Reads and writes ComponentData, whose object carries a type name and up to four optional typed
 * parts. fromJson first scans for the type name. It then rewinds the reader once for each part and
 * lets that part's adapter read the whole object, but only when the name matches that part's
 * possible types. toJson writes the name and then lets each non-null part write its own fields
 * into the same object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ItemFragmentAdapter : Adapter<ComponentData> {
  /**
   * The only name looked for in the first scan; other fields are read later by the part adapters
   * after a rewind.
   */
  private val fieldNames = listOf(
    decode(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ComponentData {
    var typeName: String? = null
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Without a type name no part can be chosen, so parsing stops here with IllegalStateException.
    check(typeName != null) {
      decode("")
    }

    // Rewinds to the start of the object so the part adapter sees every field, including ones the
    // first scan passed over; each later part needs its own rewind for the same reason.
    reader.rewind()
    // evaluate checks the type name against the listed possible types and the request variables;
    // if it does not match, this part stays null and is not read.
    val mediaSet = if (possibleTypes(decode("")).evaluate(customScalarAdapters.variables(), typeName)) {
      MediaSetAdapter.fromJson(reader, customScalarAdapters)
    }
    else null
    reader.rewind()
    val sections = if (possibleTypes(decode("")).evaluate(customScalarAdapters.variables(), typeName)) {
      SectionsAdapter.fromJson(reader, customScalarAdapters)
    }
    else null
    reader.rewind()
    val info = if (possibleTypes(decode("")).evaluate(customScalarAdapters.variables(), typeName)) {
      PairAdapter.fromJson(reader, customScalarAdapters)
    }
    else null
    reader.rewind()
    val result = if (possibleTypes(decode("")).evaluate(customScalarAdapters.variables(), typeName)) {
      ResultAdapter.fromJson(reader, customScalarAdapters)
    }
    else null

    // The four parts are passed by position, so their order must match the constructor of
    // ComponentData.
    return ComponentData(
      text = typeName,
      mediaSet,
      sections,
      info,
      result
    )
  }

  /**
   * Parts that are null are skipped entirely, so the written object only holds fields for the
   * parts that exist.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ComponentData,
  ) {
      writer.name(decode(""))
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      value.stats?.let { mediaSet ->
        MediaSetAdapter.toJson(writer, customScalarAdapters, mediaSet)
      }
      value.info?.let { sections ->
        SectionsAdapter.toJson(writer, customScalarAdapters, sections)
      }
      value.meta?.let { info ->
        PairAdapter.writePair(writer, customScalarAdapters, info)
      }
      value.extras?.let { result ->
        ResultAdapter.toJson(writer, customScalarAdapters, result)
      }
  }

  const val VERSION: Int = 8
}
