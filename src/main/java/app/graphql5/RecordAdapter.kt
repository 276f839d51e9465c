/*
 * Apollo adapter for ResultFragmentData, a record with six JSON fields. Two of them, typename and
 * entityId, are required strings. The rest are a nullable string, an arbitrary nullable value and
 * two nullable nested objects handled by other adapters. fromJson gathers fields in any order into
 * locals and builds the record at the end. writeRecord emits all six fields in the keys order,
 * including nulls.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecordAdapter: Adapter<ResultFragmentData> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResultFragmentData {
    var typename: String? = null
    var entityId: String? = null
    var label: String? = null
    var `value`: Any? = null
    var summary: GamesSdkTrackingData? = null
    var extras: PageConnection? = null
    // Each field is routed by its index in keys. An unmatched or missing name ends the loop, and
    // fields read more than once keep the last value.
    while (true) {
      when (reader.selectName(keys)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> entityId = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // NullableAnyAdapter accepts any JSON value, so value may end up as a map, list, string,
        // number, boolean or null.
        3 -> `value` = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        4 -> summary = NamedItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        5 -> extras = ConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // typename and entityId are required. If either never appeared, the !! throws a
    // NullPointerException and no record is returned.
    return ResultFragmentData(
      typename = typename!!, 
      entityId = entityId!!, 
      label = label, 
      value = `value`, 
      summary = summary, 
      extras = extras,
    )
  }

  fun writeRecord(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResultFragmentData) {
    // Every field is written even when null, so a nullable field comes out as an explicit JSON
    // null.
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.entityId)

    writer.name(StringsData.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)

    writer.name(StringsData.decode(""))
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.`value`)

    writer.name(StringsData.decode(""))
    // The summary is written with a buffered object adapter, obj(true), matching how fromJson
    // reads it.
    NamedItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.summary)

    writer.name(StringsData.decode(""))
    ConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.extras)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ResultFragmentData) {
    writeRecord(writer, customScalarAdapters, value)
  }

  const val DEFAULT_SIZE = 8
  /**
   * The position of each name here is the branch number in fromJson, so reordering this list
   * changes which field each name fills.
   */
  private val keys = listOf(StringsData.decode(""), StringsData.decode(""), StringsData.decode(""),
      StringsData.decode(""), StringsData.decode(""), StringsData.decode(""))
}
