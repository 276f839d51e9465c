/*
 * Converts TypedValue3 between JSON and objects; it holds a required typename, a nullable count
 * and a nullable RecurringState. fromJson dispatches each matched key by its index in fieldNames
 * and builds the result when it meets any other index. write emits the three entries in the same
 * order as fieldNames. The nested state goes through NamedRefAdapter5 with buffering.
 */
package app.adapters2

import achievements.graphql.RecurringState
import achievements.graphql.TypedValue3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class TypedValueAdapter2 private constructor() : Adapter<TypedValue3> {
    companion object {
        val instance = TypedValueAdapter2()

        /**
         * The list order fixes the indexes: 0 is the typename, 1 the count and 2 the recurring
         * state.
         */
        private val fieldNames = listOf(
            decodeString(""), decodeString(""), decodeString("")
        )
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TypedValue3 {
        var typename: String? = null
        var count: Int? = null
        var recurringState: RecurringState? = null
        // Keys may arrive in any order, and each one just fills its own variable.
        do {
            val index = reader.selectName(fieldNames)
            if (index == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            } else if (index == 2) {
                // obj(true) buffers the nested object, and nullable() turns a JSON null into a
                // null state.
                recurringState = NamedRefAdapter5.obj(
                    true
                ).nullable().fromJson(reader, customScalarAdapters);
            } else {
                // typename is required, so the !! throws a NullPointerException when it was never
                // read. count and recurringState may stay null.
                return TypedValue3(typename!!, count, recurringState)
            }
        } while (true)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TypedValue3
    ) {
        // Keys are written in the order of fieldNames. A null count or state is written as an
        // explicit JSON null instead of being left out.
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name(decodeString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name(decodeString(""))
        NamedRefAdapter5.obj(
            true
        ).nullable().toJson(writer, customScalarAdapters, value.recurringState)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TypedValue3
    ) {
        write(writer, customScalarAdapters, value)
    }
}
