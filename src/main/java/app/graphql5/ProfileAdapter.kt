/*
 * Reads and writes ProfileData as a JSON object of five fields: two required strings, an optional
 * image object parsed by WrapperAdapter3, and two nullable strings. fromJson puts each field into
 * its own local according to the response index and builds the data class once the object ends.
 * toJson emits the fields in the same index order, so both directions agree on the field order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ProfileAdapter : Adapter<ProfileData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileData {
      var id: String? = null
      var name: String? = null
      var image: ArtworkWrapper? = null
      var about: String? = null
      var trivia: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() here is the unbuffered form, and nullable() lets the image be JSON null.
          2 -> image = WrapperAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> about = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> trivia = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id and name are forced with !!. A profile missing either one throws
      // NullPointerException, while a missing image, about or trivia becomes null.
      return ProfileData(
        id = id!!,
        name = name!!,
        image = image,
        about = about,
        trivia = trivia
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileData) {
      writer.name("")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("")
      WrapperAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("")
      // When about or trivia is null, it is written as JSON null rather than left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.about)
      writer.name("")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.trivia)
    }

    private val RESPONSE_NAMES = listOf("", "", "", "", "")

    public const val version: Int = 8
  }
