/*
 * Maps an object holding one nested object field to a ContainerWrapper.
 * RequiredStringObjectAdapter parses that nested object, wrapped by obj(buffered = true), which
 * reads the whole nested object first and, on write, opens and closes it.
 */
package app.adapters2

import achievements.graphql.ContainerItem
import achievements.graphql.ContainerWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ContainerAdapter : Adapter<ContainerWrapper> {
  private val RESPONSE_NAMES: List<String> = listOf(
  r2_2.GQC(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContainerWrapper {
    var requiredNamedObject: ContainerItem? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> requiredNamedObject = RequiredStringObjectAdapter.obj(buffered = true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the field never appeared, the !! throws NullPointerException instead of building a
    // wrapper without an account.
    return ContainerWrapper(
      account = requiredNamedObject!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContainerWrapper
  ) {
    writer.name(r2_2.GQC(""))
    RequiredStringObjectAdapter.obj(buffered = true).toJson(writer, customScalarAdapters, value.account)
  }
}
