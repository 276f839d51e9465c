/*
 * An Apollo adapter for TypedEntity, which pairs a required typename string with an entity that
 * ItemWithOptionalAdapter parses from the same JSON object. Reading takes two passes over that
 * object. Writing emits the typename field and then lets the inner adapter add its own fields
 * alongside it.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAndTrackingAdapter: Adapter<TypedEntity> {
  private val responseNames: List<String> = listOf(
    StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TypedEntity {
    var typename: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing typename fails with IllegalStateException before any entity parsing starts.
    if (typename == null) {
      throw IllegalStateException(StringsData.decode("").toString())
    } else {
      // Read the same object again for the entity's own fields
      reader.rewind()
      val entity = ItemWithOptionalAdapter.fromJson(reader, customScalarAdapters)

      return TypedEntity(
        __typename = typename,
        movieOrShowEntity = entity
      )
    }
  }

  fun writeFragment(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TypedEntity,
  ) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // There is no beginObject here, so the typename field and the entity's fields both land in
    // whatever object the caller has already opened.
    ItemWithOptionalAdapter.toJson(writer, customScalarAdapters, value.movieOrShowEntity)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TypedEntity,
  ) {
    writeFragment(writer, customScalarAdapters, value)
  }

  const val fieldCount: Int = 8
}
