package app.adapters2

import achievements.graphql.ProfileSwitchResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SelectableItemAdapter: Adapter<ProfileSwitchResult> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProfileSwitchResult {
    var typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    checkNotNull(typename) {StringTable.decodeString("")}
    reader.rewind()
    val onProfileSwitchSuccess = if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes(StringTable.decodeString("")), customScalarAdapters.variables(), typename)) {
      CompositeRecordAdapter.fromJson(reader, customScalarAdapters)
    } else null

    reader.rewind()
    val onProfileSwitchFailure = if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes(StringTable.decodeString("")), customScalarAdapters.variables(), typename)) {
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
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    value.onProfileSwitchSuccess?.let { CompositeRecordAdapter.toJson(writer, customScalarAdapters, it) }
    value.onProfileSwitchFailure?.let { LinkAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
