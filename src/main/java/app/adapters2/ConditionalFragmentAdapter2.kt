/*
 * Decodes a SlotProgressResult whose contents depend on its runtime typename. After reading the
 * typename it rewinds and, for each of three fragments, parses the object again only when the
 * typename matches that fragment's possible types. Fragments that don't match stay null. toJson
 * writes the typename followed by the fields of every non-null fragment at the same level.
 */
package app.adapters2

import achievements.graphql.SlotProgressResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object ConditionalFragmentAdapter2 : Adapter<SlotProgressResult> {
    /**
     * Only the typename is matched in the first pass; all fragment fields are read later, after
     * rewinding.
     */
    private val FIELD_NAMES = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotProgressResult {
        var _typename : String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters) 
                else -> break@loop
            }
        }
        // Throws IllegalStateException when the object has no typename, and lets the compiler
        // treat _typename as non-null below.
        checkNotNull(_typename) {
            NullableHolderAdapter.decodeString("")
        }
        // Each fragment read starts from the beginning of the object, so a rewind comes before
        // each of the three checks; without it a later fragment would start wherever the previous
        // one stopped.
        reader.rewind()
        // evaluate tests the typename against the listed possible type, with the operation's
        // variables available to the expression; a typename outside the list gives false and
        // leaves this fragment null.
        val slotConflictError = if (possibleTypes(NullableHolderAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), _typename)) {
            SingleRefAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        reader.rewind()
        val deleteSlotSuccess = if (possibleTypes(NullableHolderAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), _typename)) {
            StringPairAdapter4.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        reader.rewind()
        val validationError = if (possibleTypes(NullableHolderAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), _typename)) {
            NullableHolderAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        return SlotProgressResult(
            typename = _typename,
            slotConflictError = slotConflictError,
            deleteSlotSuccess = deleteSlotSuccess,
            validationError = validationError
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SlotProgressResult) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Skipping null fragments limits the output to the fragments that were present when the
        // value was read.
        if (value.slotConflictError != null) {
            SingleRefAdapter.toJson(writer, customScalarAdapters, value.slotConflictError)
        }
        if (value.deleteSlotSuccess != null) {
            StringPairAdapter4.toJson(writer, customScalarAdapters, value.deleteSlotSuccess)
        }
        if (value.validationError != null) {
            NullableHolderAdapter.toJson(writer, customScalarAdapters, value.validationError)
        }
    }
}
