/*
 * Reads and writes IconEntityWrapper as the JSON of one object. fromJson first scans for the
 * typename field and requires it. It then rewinds the reader and, only when that typename passes
 * the possible-types condition, lets EntityTreatmentAdapter parse the same object into the
 * treatment part. toJson writes the typename and then, when a treatment is present, the
 * treatment's fields into that same object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFragmentAdapter : Adapter<IconEntityWrapper> {
  /**
   * Single-entry list for selectName, so index 0 always means the typename field.
   */
  private val FIELD_NAMES = listOf(StringsData.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IconEntityWrapper {
    var typename: String? = null
    // The loop stops as soon as selectName returns anything but 0, such as an unlisted name or the
    // end of the object.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing typename throws IllegalStateException before any fragment parsing starts.
    check(typename != null) { StringsData.decode("") }

    // The rewind returns the reader to the start of the object, so the fragment adapter can also
    // see fields that the typename scan already passed.
    reader.rewind()
    // If the typename fails the possible-types check, the treatment stays null and toJson later
    // writes only the typename.
    val treatment = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      EntityTreatmentAdapter.fromJson(reader, customScalarAdapters)
    } else null

    return IconEntityWrapper(typename, treatment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IconEntityWrapper) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.pinotAppIconEntityTreatmentFragment != null) {
      EntityTreatmentAdapter.toJson(writer, customScalarAdapters, value.pinotAppIconEntityTreatmentFragment)
    }

  }

  const val CACHE_SIZE = 8
}
