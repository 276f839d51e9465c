/*
 * Converts between JSON objects and RefHolder values, and also holds a nested adapter for
 * ConditionalFragment. Reading first collects the one listed string field. It then rewinds the
 * reader and passes the same object to ItemAdapter4, but only when a possibleTypes check on that
 * string passes. Writing emits the string and then lets ItemAdapter4 add its own fields to the
 * same object. The nested FragmentText adapter handles a single nullable string field.
 */
package app.adapters2

import achievements.graphql.RefHolder
import app.graphql5.ItemAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFragmentAdapter : Adapter<RefHolder> {
    /**
     * Holds the one field name that fromJson matches, so selectName gives index 0 for it.
     */
    private val fieldNames = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefHolder {
        var ref: String? = null
        while (true) {
            // Each pass consumes one listed field, and any index outside the list ends the loop. A
            // repeated field overwrites the earlier value.
            when (reader.selectName(fieldNames)) {
                0 -> ref = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field never appeared, this throws IllegalStateException before the fragment is
        // considered.
        checkNotNull(ref) { NullableHolderAdapter.decodeString("") }
        // Returns the reader to the start of the current object, so ItemAdapter4 can read fields
        // the loop already passed; without this the fragment would start at the object's end.
        reader.rewind()
        // takeIf yields null when ref is not among the possible types, so fragment stays null and
        // ItemAdapter4 is never called.
        return RefHolder(
            ref = ref,
            fragment = reader.takeIf { possibleTypes(NullableHolderAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), ref) }?.let { ItemAdapter4.fromJson(it, customScalarAdapters) }
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefHolder) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.ref)
        // Adds the fragment's fields to the same object; a null fragment adds nothing.
        value.fragment?.let { ItemAdapter4.toJson(writer, customScalarAdapters, it) }
    }

    const val ADAPTER_VERSION = 8

    /** Reads and writes achievements.graphql.ConditionalFragment; ConditionalPairAdapter reaches it as `instance`. */
    val instance = FragmentText

    object FragmentText : Adapter<achievements.graphql.ConditionalFragment> {
      private val fieldNames: List<String> = listOf(
        StringTable.decodeString(""),
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): achievements.graphql.ConditionalFragment {
        var text: String? = null

        while (true) {
          when (reader.selectName(fieldNames)) {
            // A JSON null and an absent field both leave text null, so this reader never fails on
            // a missing field.
            0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        return achievements.graphql.ConditionalFragment(
            text = text
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: achievements.graphql.ConditionalFragment) {
        // Delegates to writeValue, which writes the field name and then the nullable string,
        // emitting JSON null when text is null.
        writeValue(writer, customScalarAdapters, value)
      }

      fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: achievements.graphql.ConditionalFragment,
      ) {
        writer.name(StringTable.decodeString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
      }
    }
}
