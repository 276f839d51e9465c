/*
 * Converts VerticalArtworkHolder to and from JSON by handing its one nullable field to
 * WrappedObjectAdapter, wrapped so that it accepts both objects and nulls.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectHolderAdapter : Adapter<VerticalArtworkHolder> {
  private val selectNames = listOf(StringsData.decode(""))
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerticalArtworkHolder {
    // Stays null if the selected name never appears, and the holder is still built with it.
    var verticalArtwork: BasicImageRef? = null
    loop@ while(true) {
      when (reader.selectName(selectNames)) {
        0 -> {
                        // obj(true) buffers the nested JSON object so the inner adapter can rewind
                        // within it, and nullable() turns a JSON null into null instead of
                        // failing.
                        verticalArtwork = WrappedObjectAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                      }
        else -> break@loop
      }
    }
    return VerticalArtworkHolder(verticalArtwork)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerticalArtworkHolder) {
    writer.name(StringsData.decode(""))
                WrappedObjectAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.verticalArtwork)
  }
}
