/*
 * Apollo adapter for HandleConfigurationHolder, an object with one nullable nested field. The
 * nested value is parsed and written by a buffered ItemDetailsAdapter object adapter. fromJson and
 * writeSingle must use the same field name to round-trip.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SingleAdapter: Adapter<HandleConfigurationHolder> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandleConfigurationHolder {
    var handleConfiguration: HandleConfigOrUnavailable? = null
    // The loop runs only while the next name matches the single key, and the first other result
    // stops it. If the field appears twice, the later value overwrites the earlier one.
    while (reader.selectName(keys) == 0) {
      handleConfiguration = ItemDetailsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
    }

    // When the field is absent, the holder is built with a null configuration, not an error.
    return HandleConfigurationHolder(
      handleConfiguration = handleConfiguration,
    )
  }

  fun writeSingle(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HandleConfigurationHolder) {
    // The name is written even for a null value, which gives an explicit JSON null.
    writer.name(StringsData.decode(""))
    ItemDetailsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.handleConfiguration)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: HandleConfigurationHolder) {
    writeSingle(writer, customScalarAdapters, value)
  }

  const val DEFAULT_SIZE = 8
  private val keys = listOf(StringsData.decode(""))
}
