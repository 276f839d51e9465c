/*
 * Maps a RouteHandle to and from a JSON object with one nullable string field. Unlike the adapters
 * with required fields, fromJson never throws for a missing field: an absent name and a JSON null
 * both leave fullHandle null.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NoteAdapter : Adapter<RouteHandle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteHandle {
      var handle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> handle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RouteHandle(
        fullHandle = handle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteHandle) {
      writer.name("")
      // When fullHandle is null, NullableStringAdapter writes JSON null, so the field still
      // appears in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }

    private val RESPONSE_NAMES = listOf("")

    public const val version: Int = 8
  }
