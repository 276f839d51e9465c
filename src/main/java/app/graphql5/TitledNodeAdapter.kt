/*
 * Reads a MovieOrShowRef in two passes: the typename field first, then a rewind so
 * ItemWithOptionalAdapter parses the same object into the entity. toJson writes the typename and
 * lets that adapter add its fields to the same object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitledNodeAdapter : Adapter<MovieOrShowRef> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MovieOrShowRef {
    var typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing typename raises IllegalStateException, so the second pass runs only once the first
    // pass has found it.
    if (typename == null) {
      throw IllegalStateException(StringsData.decode("").toString())
    }
    // Read the same object again for the nested fragment.
    reader.rewind()
    val data = ItemWithOptionalAdapter.fromJson(reader, customScalarAdapters)

    return MovieOrShowRef(
      __typename = typename,
      movieOrShowEntity = data
    )

  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MovieOrShowRef) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The entity's fields are written without a name of their own, flattened next to the typename.
    ItemWithOptionalAdapter.toJson(writer, customScalarAdapters, value.movieOrShowEntity)
  }

  private val FIELD_NAMES: List<String> = listOf(
    StringsData.decode("")
  )

  const val VERSION: Int = 8
}
