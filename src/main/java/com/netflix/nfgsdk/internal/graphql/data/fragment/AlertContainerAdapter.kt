/*
 * Converts a badge object to and from GraphQL JSON with one optional subtitle field, which
 * fromJson reads and toJson writes through SubtitleAdapter. Its field name comes from
 * AlertSummaryAdapter.decrypt, so first use also builds that adapter's shared key table.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object AlertContainerAdapter : Adapter<AlertFields.Badge> {
  private val FIELD_NAMES: List<String> = listOf(
      AlertSummaryAdapter.decrypt("")
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AlertFields.Badge {
    var details: AlertFields.Subtitle? = null
    while (true) {
      // Any result other than index 0 ends the loop, so details stays null if the subtitle field
      // is never matched.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> details =
            SubtitleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AlertFields.Badge(
        subtitle = details
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AlertFields.Badge,
  ) {
    writer.name(AlertSummaryAdapter.decrypt(""))
    SubtitleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.subtitle)
  }
}
