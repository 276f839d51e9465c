/*
 * Converts a three-field JSON object to PhoneCountryCode and back. The fields are a nullable phone
 * prefix string, a required code string and an optional nested name object. The nested object is
 * handled by OptionalTextAdapter2.instance through unbuffered obj and nullable wrappers. Writing
 * emits all three fields in the same order as the name list.
 */
package app.adapters2

import achievements.graphql.NgpName
import achievements.graphql.PhoneCountryCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TypedFragmentAdapter : Adapter<PhoneCountryCode> {
  /**
   * Indices 0, 1 and 2 from selectName follow this order and must stay aligned with the when
   * branches and with the write order in toJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(StringTable.decodeString(""),
      StringTable.decodeString(""), StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PhoneCountryCode {
    var phoneCodePrefix: String? = null
    var code: String? = null
    var name: NgpName? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableStringAdapter accepts a JSON null here, and a missing prefix also stays null.
        0 -> phoneCodePrefix = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = OptionalTextAdapter2.instance.obj(
            ).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only code is forced with !!, so input without a code throws NullPointerException while
    // prefix and name may be absent.
    return PhoneCountryCode(
      phoneCodePrefix = phoneCodePrefix,
      code = code!!,
      name = name,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PhoneCountryCode,
  ) {
    writer.name(StringTable.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneCodePrefix)
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name(StringTable.decodeString(""))
    // Null prefix and null name are both written as explicit JSON nulls, so output always has
    // three fields.
    OptionalTextAdapter2.instance.obj().nullable().toJson(writer, customScalarAdapters, value.name)
  }
}
