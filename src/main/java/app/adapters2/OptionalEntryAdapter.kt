/*
 * Maps a JSON object with one optional nested field to FieldDataA and back. The nested object is
 * parsed and written by NamedValueAdapter3 through unbuffered obj and nullable wrappers.
 */
package app.adapters2

import achievements.graphql.FieldDataA
import achievements.graphql.NamedValue3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalEntryAdapter : Adapter<FieldDataA> {
  private val RESPONSE_NAMES: List<String> = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FieldDataA {
    var namedValue: NamedValue3? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or a missing field both leave details null, so this read never fails for
        // lack of the field.
        0 -> namedValue = NamedValueAdapter3.obj(
            ).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FieldDataA(
      details = namedValue,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FieldDataA,
  ) {
    writer.name(StringTable.decodeString(""))
    // A null details value is written as an explicit JSON null.
    NamedValueAdapter3.obj().nullable().toJson(writer, customScalarAdapters,
        value.details)
  }
}
