/*
 * Converts a SingleStringFragmentData to and from a JSON object with one required string field;
 * fromJson fills a single local slot, and toJson writes that field back.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object IdentifierAdapter : Adapter<SingleStringFragmentData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleStringFragmentData {
      var value: String? = null
      // Reads names until selectName returns an index not handled below; if the field repeats, the
      // later value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws NullPointerException when the object ended without the field.
      return SingleStringFragmentData(
        value = value!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleStringFragmentData) {
      writer.name("")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    private val RESPONSE_NAMES = listOf("")

    public const val version: Int = 8
  }
