/*
 * Maps IconWrapper to and from a JSON object with one nullable icon field, delegating the nested
 * ImageNode to WrapperAdapter2.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object WrapperAdapter : Adapter<IconWrapper> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IconWrapper {
    var icon: ImageNode? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) wraps WrapperAdapter2 so the nested object is opened, closed and buffered
        // around it, and nullable() lets a JSON null come back as a null icon.
        0 -> icon = WrapperAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return IconWrapper(icon = icon)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IconWrapper,
  ) {
    writer.name(StringsData.decode(""))
    // The same wrapper on write emits a JSON null when icon is null.
    WrapperAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.icon)
  }

  private val FIELD_NAMES: List<String> = listOf(StringsData.decode(""))

  public const val MAX_SIZE: Int = 8
}
