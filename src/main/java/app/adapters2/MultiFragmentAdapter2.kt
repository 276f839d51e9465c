/*
 * Builds a GameRef from one JSON object once its id field is found, letting five fragment adapters
 * read that same object in turn. Each fragment read is preceded by a rewind, so every adapter
 * starts from the object's first field. toJson writes the id and then has each fragment adapter
 * add its fields to the same object, giving one flat object rather than nested ones.
 */
package app.adapters2

import achievements.graphql.GameRef
import app.graphql5.CountedData
import app.graphql5.CountedItemAdapter
import app.graphql5.CountedMetaLink
import app.graphql5.IndexedValue
import app.graphql5.IntWrapperAdapter
import app.graphql5.ItemAdapter2
import app.graphql5.ListFragmentData
import app.graphql5.ObjectWrapperAdapter
import app.graphql5.StatsAdapter
import app.graphql5.WrapperFragmentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MultiFragmentAdapter2 : Adapter<GameRef> {

  @Suppress("UNCHECKED_CAST")
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameRef {
    var list: ListFragmentData?
    var link: CountedMetaLink?
    var counted: CountedData?
    var indexed: IndexedValue?
    var wrapper: WrapperFragmentData?
    var id: String? = null
    // Only the id is captured here, and any selectName result other than 0 ends the loop.
    while (true) {
      when(reader.selectName(MultiFragmentAdapter2.fieldNames)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent id throws IllegalStateException before any fragment adapter runs.
    if (id === null) {
      throw IllegalStateException(NullableHolderAdapter.decodeString("").toString())
    }
    // Each rewind resets the reader to the object's start. If one were dropped, the next fragment
    // adapter would begin where the previous one stopped.
    reader.rewind()
    // The fragments are read with no type condition, so each of the five adapters runs on every
    // object and must find its own fields there.
    list = ItemAdapter2.fromJson(reader, customScalarAdapters)
    reader.rewind()
    link = StatsAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    counted = IntWrapperAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    indexed = CountedItemAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    wrapper = ObjectWrapperAdapter.fromJson(reader, customScalarAdapters)
    return GameRef(
        id = id,
        list = list,
        link = link,
        counted = counted,
        indexed = indexed,
        wrapper = wrapper
    )
  }

  @Suppress("UNCHECKED_CAST")
override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameRef) {
    writer.name(NullableHolderAdapter.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // ItemAdapter2 is called through writeValue while the other four use toJson. All five write
    // into the current object with no field name of their own.
    ItemAdapter2.writeValue(writer, customScalarAdapters, value.list)
    StatsAdapter.toJson(writer, customScalarAdapters, value.link)
    IntWrapperAdapter.toJson(writer, customScalarAdapters, value.counted)
    CountedItemAdapter.toJson(writer, customScalarAdapters, value.indexed)
    ObjectWrapperAdapter.toJson(writer, customScalarAdapters, value.wrapper)
  }

  /**
   * Field names selected while reading
   */
private val fieldNames: List<String> = listOf(
      NullableHolderAdapter.decodeString(""))
}
