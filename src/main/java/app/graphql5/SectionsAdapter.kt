/*
 * Reads and writes a ContainerData as a JSON object with two optional nested objects. fromJson
 * fills only the keys it meets, so an empty object yields ContainerData(null, null). toJson always
 * writes both keys in a fixed order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SectionsAdapter : Adapter<ContainerData> {
  const val VERSION: Int = 8

  private val FIELD_NAMES: List<String> = listOf(
    StringsData.decode(""),
    StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContainerData {
    var standardSection: TypedEntity? = null
    var multiHeadlineSection: VerticalArtworkHolder? = null
    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object before the inner adapter reads it, the second key's
        // wrapper reads straight from the stream, and nullable turns a JSON null into a Kotlin
        // null.
        0 -> standardSection =
            TypenameAndTrackingAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> multiHeadlineSection =
            ObjectHolderAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    return ContainerData(standardSection, multiHeadlineSection)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContainerData
  ) {
    writer.name(StringsData.decode(""))
    // nullable writes a JSON null for an absent value, and the obj wrapper opens and closes the
    // nested object around the inner adapter's output.
    TypenameAndTrackingAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.firstItem)
    writer.name(StringsData.decode(""))
    ObjectHolderAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.secondItem)
  }
}
