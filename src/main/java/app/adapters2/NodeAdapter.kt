/*
 * Reads a NullableObjectValue whose optional part depends on a type condition. The first pass
 * collects the string. After a rewind, PairAdapter reads the optional value only if
 * possibleTypes(...).evaluate returns true for the operation variables and that string. Otherwise
 * the optional value stays null. toJson writes the string and adds the optional value's fields
 * only when that value is non-null.
 */
package app.adapters2

import achievements.graphql.NamedOptionalValue
import achievements.graphql.NullableObjectValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object NodeAdapter : Adapter<NullableObjectValue> {
    val bufferSize: Int
    private val keys: List<String>

    init {
        keys = listOf(StringTable.decodeString(""))
        bufferSize = 8
    }

    @Override
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableObjectValue {
        var str: String? = null
        // This stays null unless the type condition below holds.
        var optionalValue: NamedOptionalValue? = null
        loop0@ while (true) {
            when (reader.selectName(keys)) {
                0 -> {
                    str = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break@loop0
            }
        }
        return if (str == null) {
            // A missing string field raises IllegalStateException, so the condition is never
            // evaluated without a value.
            throw IllegalStateException(StringTable.decodeString("").toString());
        } else {
            // Read the same object again for the type-conditional fragment
            reader.rewind()
            // The check receives the read string and the operation's variables. A false result
            // leaves optionalValue null and raises no error.
            if (possibleTypes(StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), str)) {
                optionalValue = PairAdapter.fromJson(reader, customScalarAdapters)
            }
            NullableObjectValue(str, optionalValue)
        }
    }

    @Override
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableObjectValue) {
        writer.name(StringTable.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
        if (value.optionalValue != null) {
            // Writing uses PairAdapter.write while reading uses fromJson. When the value is null,
            // only the string field is written.
            PairAdapter.write(writer, customScalarAdapters, value.optionalValue)
        }
    }
}
