/*
 * Converts a DetailsPageModel to and from a JSON object with an integer, a Kind value, a string
 * identifier, an optional title and an optional list of tags. The Kind is read as text through
 * JsonStringReader and converted by Kind.parse, while writing emits its rawValue directly. Tags go
 * through NullableFieldsAdapter, wrapped so that both the list and each of its elements may be
 * null.
 */
package app.graphql5

import app.adapters2.JsonStringReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object RecordAdapter2 : Adapter<DetailsPageModel> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailsPageModel {
      var profile: Int? = null
      var type: app.graphql.input.Kind? = null
      var id: String? = null
      var name: String? = null
      var tags: List<DisplayInfo?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> profile = IntAdapter.fromJson(reader, customScalarAdapters)
          // The Kind field is not read by a standard scalar adapter: JsonStringReader.read fetches
          // the text and Kind.parse turns it into the value held in type.
          1 -> {
                    		val str = JsonStringReader.read(reader, "", customScalarAdapters, "")
                    		type = app.graphql.input.Kind.parse(str)
                    	}
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The wrapping order matters. The inner nullable() allows null elements, list() reads
          // the array, and the outer nullable() lets the whole field be null, which yields
          // List<DisplayInfo?>?.
          4 -> tags = NullableFieldsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // profile, type and id are forced with !!, so any of them missing throws
      // NullPointerException; title and tags may stay null.
      return DetailsPageModel(
        gameId = profile!!,
        detailsPageType = type!!,
        unifiedEntityId = id!!,
        title = name,
        tags = tags
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DetailsPageModel) {
      writer.name("")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("")
      writer.value(value.detailsPageType.rawValue)
      writer.name("")
      StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
      writer.name("")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("")
      NullableFieldsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)
    }

    private val RESPONSE_NAMES = listOf("", "", "", "", "")

    public const val version: Int = 8
  }
