/*
 * Maps ProfileFragmentData to and from a JSON object of four fields: a required name string and
 * three optional nested objects. Each nested object goes to its own adapter through obj() and
 * nullable(). Reading fills locals inside the loop and builds the object only after it ends.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object EntityTreatmentAdapter : Adapter<ProfileFragmentData> {
  private val fieldNames = listOf(t5.Ne(""),t5.Ne(""),t5.Ne(""),t5.Ne(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFragmentData {
    var title: String? = null
    var thumbnail: ArtworkWrapper2? = null
    var actions: PinotNavigateActions? = null
    var badge: UnifiedEntityRef? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // StringAdapter does not accept JSON null, so the name must be a real string when present.
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> thumbnail = ResponseAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object before passing it on, so an adapter that rewinds can
        // read it more than once. The thumbnail uses the unbuffered form.
        2 -> actions = ConditionalFragmentsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        3 -> badge = LinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // title!! throws NullPointerException when the name field was never read. The three nested
    // values may stay null.
    return ProfileFragmentData(
      name = title!!,
      avatar = thumbnail,
      links = actions,
      badge = badge
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFragmentData) {
    writer.name(t5.Ne(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(t5.Ne(""))
    ResponseAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
    writer.name(t5.Ne(""))
    // The same buffered, nullable wrapping is used on write as on read, so both directions handle
    // a null value alike.
    ConditionalFragmentsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.links)
    writer.name(t5.Ne(""))
    LinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.badge)
  }

}
