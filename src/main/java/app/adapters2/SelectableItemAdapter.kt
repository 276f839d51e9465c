/*
 * Converts ProfileSwitchResult, a typename plus two optional type-specific parts, to and from
 * JSON. fromJson reads the typename, then rewinds twice so that CompositeRecordAdapter and
 * LinkAdapter can each parse the whole object, each only when the typename passes its own
 * possible-types check. toJson writes the typename, then lets each part that is present write its
 * fields right after it, with no field name of its own.
 */
package app.adapters2

import achievements.graphql.ProfileSwitchResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object SelectableItemAdapter: Adapter<ProfileSwitchResult> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProfileSwitchResult {
    var typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The typename is required because both possible-types checks below are evaluated against it.
    // A missing one fails with IllegalStateException.
    checkNotNull(typename) {StringTable.decodeString("")}
    reader.rewind()
    val onProfileSwitchSuccess = if (possibleTypes(StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      CompositeRecordAdapter.fromJson(reader, customScalarAdapters)
    } else null

    // Rewinding again resets the reader, because CompositeRecordAdapter may have consumed the
    // object.
    reader.rewind()
    val onProfileSwitchFailure = if (possibleTypes(StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      LinkAdapter.fromJson(reader, customScalarAdapters)
    } else null

    return ProfileSwitchResult(typename, onProfileSwitchSuccess, onProfileSwitchFailure)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProfileSwitchResult,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    value.onProfileSwitchSuccess?.let { CompositeRecordAdapter.toJson(writer, customScalarAdapters, it) }
    value.onProfileSwitchFailure?.let { LinkAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
