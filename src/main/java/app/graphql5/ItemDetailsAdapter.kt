/*
 * Parses a typed result into HandleConfigOrUnavailable. The typename is read first. Each of the
 * two inline-fragment adapters then reads from the object's start only if its possible-types
 * condition matches that typename; otherwise its field stays null. toJson writes the typename and
 * then whichever fragment values are present into the caller's object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ItemDetailsAdapter : Adapter<HandleConfigOrUnavailable> {
  private val RESPONSE_NAMES: List<String> = listOf(
    StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandleConfigOrUnavailable {
    var t: String? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      t = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // A missing typename stops parsing here, because both type checks below depend on it.
    if (t == null) throw IllegalStateException(StringsData.decode(""))
    reader.rewind()
    val onUPIHandleConfiguration = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), t)) OptionalFieldsAdapter.fromJson(reader,
        customScalarAdapters) else null
    // The first fragment adapter may have consumed the object, so the reader is rewound again
    // before the second check.
    reader.rewind()
    val onFeatureConfigurationUnavailable = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), t)) NullableNameAdapter.fromJson(reader,
        customScalarAdapters) else null
    return HandleConfigOrUnavailable(t, onUPIHandleConfiguration, onFeatureConfigurationUnavailable)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HandleConfigOrUnavailable): Unit {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    value.onUPIHandleConfiguration?.let { OptionalFieldsAdapter.toJson(writer, customScalarAdapters, it) }
    value.onFeatureConfigurationUnavailable?.let { NullableNameAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
