/*
 * Converts PlayerEntryInfo, the fragment ConditionalFragmentAdapter3 reads after a type match,
 * with three fields: a required name, an optional count and an optional nested TypedValue2 handled
 * by TypedValueAdapter. fromJson fills locals by index into RESPONSE_NAMES, so the JSON order of
 * the three names does not matter. toJson writes only names and values without opening an object,
 * which lets the caller place them next to its own fields.
 */
package app.adapters2

import achievements.graphql.PlayerEntryInfo
import achievements.graphql.TypedValue2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TextCountObjectAdapter : Adapter<PlayerEntryInfo> {
  private val RESPONSE_NAMES = listOf(
  StringDecoder.decode(""),
  StringDecoder.decode(""),
  StringDecoder.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerEntryInfo {
    var name: kotlin.String? = null
    var count: kotlin.Int? = null
    var typedValue: TypedValue2? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          name = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        1 -> {
          // An absent count and a JSON null count both give totalPlayerEntries = null.
          count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        }

        2 -> {
          typedValue = TypedValueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    // Only name is checked: without it name!! throws, while count and typedValue may stay null.
    return PlayerEntryInfo(
      name = name!!,
      totalPlayerEntries = count,
      recurringState = typedValue
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerEntryInfo) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name(StringDecoder.decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPlayerEntries)

    writer.name(StringDecoder.decode(""))
    // A null recurringState is written as an explicit JSON null; a non-null one goes through the
    // buffered obj(true) wrapper before TypedValueAdapter writes it.
    TypedValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.recurringState)
  }
}
