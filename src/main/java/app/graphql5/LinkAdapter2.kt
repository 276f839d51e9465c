/*
 * Reads a UiEntityWrapper by making two passes over one JSON object. The first pass picks out
 * __typename; after a rewind, the second lets ItemFragmentAdapter parse the whole object as the
 * entity. Writing goes the other way: it puts the type name first, then lets ItemFragmentAdapter
 * add its own fields to the same object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object LinkAdapter2 : Adapter<UiEntityWrapper> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UiEntityWrapper {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The check throws IllegalStateException if the object has no type name, before the second
      // pass starts.
      check(__typename != null) {
        ""
      }
      // Rewinding moves the reader back to the start of the current object, so the fragment
      // adapter also sees the fields the first pass already read or skipped.
      reader.rewind()
      val result =
              ItemFragmentAdapter.fromJson(reader, customScalarAdapters)
      return UiEntityWrapper(__typename = __typename, pinotUIEntity = result)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UiEntityWrapper) {
      writer.name("")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ItemFragmentAdapter.toJson(writer, customScalarAdapters, value.pinotUIEntity)
    }

    private val RESPONSE_NAMES = listOf("")

    public const val version: Int = 8
  }
