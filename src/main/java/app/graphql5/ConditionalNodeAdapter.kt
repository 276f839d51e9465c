/*
 * Reads a UpiFeatureWrapper by taking the type name first. It then rewinds and lets each inline
 * fragment adapter parse the same object again, but only when the type name meets that fragment's
 * possible-types condition. Writing emits the type name field, then each present fragment's fields
 * into the same object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object ConditionalNodeAdapter : Adapter<UpiFeatureWrapper> {
  private val fieldNames = listOf(t5.Ne(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiFeatureWrapper {
    var __typename: String? = null
    while (true) {
      // selectName gives 0 for the type name field; any other result ends the loop.
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name fails here with IllegalStateException, because both fragment choices
    // below depend on it.
    check(__typename != null) { t5.Ne("") }
    val typename = __typename
    // Rewinding returns to the start of the object so the fragment adapter sees every field, not
    // just those after the type name.
    reader.rewind()
    val onUpiConfiguration = if (possibleTypes(t5.Ne("")).evaluate(customScalarAdapters.variables(), typename)) {
      SingleAdapter.fromJson(reader, customScalarAdapters)
    } else null
    // Rewound again so the second fragment also reads from the start.
    reader.rewind()
    val onFeatureUnavailable = if (possibleTypes(t5.Ne("")).evaluate(customScalarAdapters.variables(), typename)) {
      OptionalStringAdapter.fromJson(reader, customScalarAdapters)
    } else null
    return UpiFeatureWrapper(
      typename = typename,
      onUpiConfiguration = onUpiConfiguration,
      onFeatureUnavailable = onFeatureUnavailable
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiFeatureWrapper) {
    writer.name(t5.Ne(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // A null fragment writes nothing.
    if (value.onUpiConfiguration != null) SingleAdapter.toJson(writer, customScalarAdapters, value.onUpiConfiguration)
    if (value.onFeatureUnavailable != null) OptionalStringAdapter.toJson(writer, customScalarAdapters, value.onFeatureUnavailable)
  }

}
