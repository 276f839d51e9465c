/*
 * Maps a PageInfo to and from a JSON object with two nullable cursor strings and two required
 * booleans. fromJson collects the four values by response index before building PageInfo, and
 * toJson writes them back in the same order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SettingsAdapter : Adapter<PageInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
      var startCursor: String? = null
      var endCursor: String? = null
      // The booleans start as null so that a missing flag can be told apart from false; the !! at
      // construction turns a missing flag into a NullPointerException.
      var hasNextPage: Boolean? = null
      var hasPreviousPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The cursors may stay null. For example, an object holding only hasNextPage true and
      // hasPreviousPage false yields PageInfo(null, null, true, false).
      return PageInfo(
        startCursor = startCursor,
        endCursor = endCursor,
        hasNextPage = hasNextPage!!,
        hasPreviousPage = hasPreviousPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
      writer.name("")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("")
      // The two flags are always written as plain JSON booleans, since they cannot be null here.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
    }

    private val RESPONSE_NAMES = listOf("", "", "", "")

    public const val version: Int = 8
  }
