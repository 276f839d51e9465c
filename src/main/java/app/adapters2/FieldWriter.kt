/*
 * Serializes a FieldValues value as a flat set of named JSON entries. Only the companion write
 * does any work: it writes nine keys in a fixed order. The optional input, the nullable text and
 * the two objects come from the value, and the other five entries are filled with constants.
 */
package app.adapters2

import achievements.graphql.FieldValues
import app.adapters.ObjectInputAdapter
import app.adapters.OptionalInputAdapterA
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The class adds nothing to Adapter itself. All writing is in the static write, which never opens
 * or closes the surrounding object, so the caller must do that.
 */
abstract class FieldWriter : Adapter<FieldValues> {
    companion object {
        private val firstObjectKey = decodeString("")
        private val secondObjectKey = decodeString("")
        private val intKey1 = decodeString("")
        private val nullKey2 = decodeString("")
        private val nullableTextKey = decodeString("")
        private val optionalInputKey = decodeString("")
        private val intKey2 = decodeString("")
        private val nullKey1 = decodeString("")
        private val nullKey3 = decodeString("")

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FieldValues
        ) {
            writer.name(optionalInputKey)
            // nullable() lets a null optionalInput be written as JSON null instead of reaching the
            // object adapter. obj(false) writes the object directly, without buffering.
            OptionalInputAdapterA.obj(
                false
            ).nullable().toJson(writer, customScalarAdapters, value.optionalInput)

            // Both integer entries always carry 10, whatever the value holds.
            writer.name(intKey1)
            IntAdapter.toJson(writer, customScalarAdapters, 10)

            writer.name(intKey2)
            IntAdapter.toJson(writer, customScalarAdapters, 10)

            writer.name(nullableTextKey)
            NullableStringAdapter.toJson(
                writer,
                customScalarAdapters,
                value.nullableText
            )

            // These three keys are always written as explicit JSON nulls rather than left out.
            writer.name(nullKey1)
            NullableStringAdapter.toJson(writer, customScalarAdapters, null)

            writer.name(nullKey2)
            NullableStringAdapter.toJson(writer, customScalarAdapters, null)

            writer.name(nullKey3)
            NullableStringAdapter.toJson(writer, customScalarAdapters, null)

            // The two object entries have no nullable() wrapper, so firstObject and secondObject
            // are written as full objects every time.
            writer.name(firstObjectKey)
            ObjectInputAdapter.obj(
                false
            ).toJson(writer, customScalarAdapters, value.firstObject)

            writer.name(secondObjectKey)
            ObjectInputAdapter.obj(
                false
            ).toJson(writer, customScalarAdapters, value.secondObject)
        }
    }
}
