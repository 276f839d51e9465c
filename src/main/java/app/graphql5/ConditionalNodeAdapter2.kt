/*
 * Converts FragmentRef to and from Apollo JSON. fromJson scans the object for its type name,
 * rewinds, and lets ProfileAdapter re-read the same object only when that type name passes the
 * possibleTypes check. toJson writes the type name and then ProfileAdapter's fields into the same
 * object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalNodeAdapter2 : Adapter<FragmentRef> {
  private val NAMES = listOf(
    StringDecoder.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentRef {
    var primaryUrl: String? = null
    while (true) {
      // Any result other than 0 ends the scan, so the field may sit anywhere in the object.
      when (reader.selectName(NAMES)) {
        0 -> primaryUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val __typename = primaryUrl ?: throw IllegalStateException(StringDecoder.decode(""))
    // The scan has already consumed the object's fields, so the reader goes back to the start for
    // ProfileAdapter to read them again.
    reader.rewind()
    var cover: ProfileData? = null
    if (possibleTypes(StringDecoder.decode("")).evaluate(customScalarAdapters.variables(), __typename)
    ) {
      cover = ProfileAdapter.fromJson(reader, customScalarAdapters)
    }
    return FragmentRef(
      __typename = __typename,
      pinotMultiHeadlineSectionTreatmentFragment = cover
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentRef) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.pinotMultiHeadlineSectionTreatmentFragment != null) {
      ProfileAdapter.toJson(writer, customScalarAdapters, value.pinotMultiHeadlineSectionTreatmentFragment)
    }
  }
}
