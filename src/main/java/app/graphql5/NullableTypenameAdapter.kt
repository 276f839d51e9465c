/*
 * An Apollo adapter that converts between JSON and HandleHolder, whose only field is a nullable
 * fullHandle string. fromJson reads the single listed response name. toJson delegates to
 * writeFragment, which writes that name followed by the value.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableTypenameAdapter: Adapter<HandleHolder> {
  private val responseNames: List<String> = listOf(
    StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HandleHolder {
    var fullHandle: String? = null
    // selectName returns 0 for the one listed field, and any other result ends the loop. An absent
    // field therefore leaves fullHandle null instead of failing.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return HandleHolder(
      fullHandle = fullHandle
    )
  }

  fun writeFragment(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HandleHolder,
  ) {
    writer.name(StringsData.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HandleHolder,
  ) {
    writeFragment(writer, customScalarAdapters, value)
  }

  const val fieldCount: Int = 8
}
