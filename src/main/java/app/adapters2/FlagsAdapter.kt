/*
 * Converts between an AccountInfo and an object of four optional fields: three nullable booleans
 * and a nullable list of nullable strings. Index i of RESPONSE_NAMES selects the i-th branch of
 * the when in fromJson, and toJson writes the names in the same order. The list, the branches and
 * the writes must therefore stay aligned, or values land in the wrong property.
 */
package app.adapters2

import achievements.graphql.AccountInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object FlagsAdapter : Adapter<AccountInfo> {
  private val RESPONSE_NAMES: List<String> = listOf(
  r2_2.GQC(""),

  r2_2.GQC(""),

  r2_2.GQC(""),

  r2_2.GQC(""))

  /**
   * No field here is required. An absent field keeps its null default, so an empty object yields
   * an AccountInfo whose four properties are all null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountInfo {
    var flag1: Boolean? = null
    var flag2: Boolean? = null
    var flag3: Boolean? = null
    var tags: List<String?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> flag1 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> flag2 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> flag3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The list adapter is wrapped in nullable(), so a JSON null gives a null list. Null
        // entries inside the array are kept, so ["a", null] becomes listOf("a", null).
        3 -> tags = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AccountInfo(
      rpcConnected = flag1,
      steamConnected = flag2,
      googlePlayConnected = flag3,
      activeProfileGuids = tags
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccountInfo
  ) {
    writer.name(r2_2.GQC(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rpcConnected)
    writer.name(r2_2.GQC(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.steamConnected)
    writer.name(r2_2.GQC(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.googlePlayConnected)
    writer.name(r2_2.GQC(""))
    // A null activeProfileGuids is written as JSON null after its name, not skipped.
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.activeProfileGuids)
  }
}
