/*
 * Converts a Details value to and from JSON one object field at a time. fromJson matches each name
 * against RESPONSE_NAMES and passes the value to the adapter for that slot. It keeps the results
 * in locals and builds Details once the loop ends. toJson writes eight named fields, each through
 * the same adapter that fromJson uses for that property.
 */
package app.adapters2

import achievements.graphql.AccountInfo
import achievements.graphql.Details
import achievements.graphql.DetailsPartB
import app.adapters.StringValueAdapter
import app.adapters.ThirdStringAdapter
import app.graphql.input.DetailsPartC
import app.graphql.input.DetailsPartD
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DetailsAdapter : Adapter<Details> {
  /**
   * selectName returns a position in this list, so the order here must match the branches in
   * fromJson: index 0 goes to accountInfo and index 7 to flag4. A name added without a branch
   * would fall to else and stop the read.
   */
  val RESPONSE_NAMES = listOf(StringTable.GQC(""),
      StringTable.GQC(""), StringTable.GQC(""), StringTable.GQC(""),
      StringTable.GQC(""), StringTable.GQC(""),
      StringTable.GQC(""), StringTable.GQC(""))

  @Suppress("UNUSED_VARIABLE")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Details {
    // Every local starts as null, so a field missing from the JSON stays null in the result, and a
    // name seen twice keeps its last value.
    var accountInfo: AccountInfo? = null
    var detailsPartB: DetailsPartB? = null
    var detailsPartC: DetailsPartC? = null
    var detailsPartD: DetailsPartD? = null
    var flag1: Boolean? = null
    var flag2: Boolean? = null
    var flag3: Boolean? = null
    var flag4: Boolean? = null

    // The loop ends at the first selectName result that has no branch, and that ends the reading
    // of this object's fields.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the nested JSON object around FlagsAdapter, and nullable() turns
        // a JSON null into null without entering an object.
        0 -> accountInfo = FlagsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> detailsPartB = IntFieldsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> detailsPartC = ThirdStringAdapter.nullable().fromJson(reader, customScalarAdapters)
        3 -> detailsPartD = StringValueAdapter.nullable().fromJson(reader, customScalarAdapters) as DetailsPartD?
        4 -> flag1 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // This slot and the other boolean slots from 4 to 7 use NullableBooleanAdapter directly,
        // so a JSON null in any of them gives null rather than an error.
        5 -> flag2 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> flag3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> flag4 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // flag1 to flag4 fill the four Enabled properties in order, so slot 4 becomes
    // zenvaDexSettingsEnabled and slot 7 becomes developerModeEnabled.
    return Details(
      accountInfo = accountInfo,
      detailsPartB = detailsPartB,
      detailsPartC = detailsPartC,
      detailsPartD = detailsPartD,
      zenvaDexSettingsEnabled = flag1,
      sleepToHibernateEnabled = flag2,
      rpcCrashRecoveryEnabled = flag3,
      developerModeEnabled = flag4
    )
  }

  /**
   * Every property is written, including null ones, so the output always holds eight names, and
   * the nullable adapters write an explicit JSON null for a missing value.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      Details) {
    writer.name(StringTable.GQC(""))
    FlagsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.accountInfo)
    writer.name(StringTable.GQC(""))
    IntFieldsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.detailsPartB)
    writer.name(StringTable.GQC(""))
    ThirdStringAdapter.nullable().toJson(writer, customScalarAdapters, value.detailsPartC)
    writer.name(StringTable.GQC(""))
    StringValueAdapter.nullable().toJson(writer, customScalarAdapters, value.detailsPartD)
    writer.name(StringTable.GQC(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.zenvaDexSettingsEnabled)
    writer.name(StringTable.GQC(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sleepToHibernateEnabled)
    writer.name(StringTable.GQC(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rpcCrashRecoveryEnabled)
    writer.name(StringTable.GQC(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.developerModeEnabled)
  }
}
