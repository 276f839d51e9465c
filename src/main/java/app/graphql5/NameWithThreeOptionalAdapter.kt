/*
 * Parses a home section whose string type field selects up to three optional treatments. fromJson
 * reads and requires the type, then runs three guarded passes over the same object. Each pass
 * rewinds first and calls its own adapter only when its type condition holds. toJson writes the
 * type string and then each treatment that is present, in the same order as reading.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object NameWithThreeOptionalAdapter : Adapter<HomeSections> {
  private val RESPONSE_NAMES: List<String> = listOf(StringsData.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeSections {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    val __typename = typename

    // The type is required. Without it the check throws IllegalStateException, and none of the
    // three guarded passes run.
    check(__typename != null) {
      StringsData.decode("")
    }

    // Every pass starts with rewind, because both the loop and any earlier adapter leave the
    // reader past the fields the next adapter needs.
    reader.rewind()
    val standardSectionTreatment = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      TypenameOnlyAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    // The second pass is independent of the first, so the two results can both be set, or neither
    // can.
    reader.rewind()
    val multiHeadlineSectionTreatment = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      CollectionRecordAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    // The third pass follows the same pattern. Each condition is checked against the same type
    // string, so the order of the passes affects only which adapter reads first.
    reader.rewind()
    val billboardSectionTreatment = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      StringHolderAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    // Any mix of the three treatments may be null; when no condition matches, only the type string
    // carries data.
    return HomeSections(
      __typename = __typename,
      pinotStandardSectionTreatment = standardSectionTreatment,
      pinotMultiHeadlineSectionTreatment = multiHeadlineSectionTreatment,
      pinotBillboardSectionTreatment = billboardSectionTreatment,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeSections) {
    // The type key is always written first, whether or not any treatment is set.
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    value.standardSectionTreatment?.let { TypenameOnlyAdapter.toJson(writer, customScalarAdapters, it) }
    value.multiHeadlineSectionTreatment?.let { CollectionRecordAdapter.writeValue(writer, customScalarAdapters, it) }
    value.billboardSectionTreatment?.let { StringHolderAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
