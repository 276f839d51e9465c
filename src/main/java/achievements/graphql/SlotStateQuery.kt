/*
 * Describes an Apollo query with a required count and three OptionalQuintuple inputs, which are
 * written as JSON variables and also define equals, hashCode and toString. ListHolderAdapter
 * parses the response, and the root field uses ObjectTypeHolder34.objectType with
 * SlotStateSelections. Variable names and toString labels are decoded on each call, not kept in
 * the companion. Calling document() throws, so the query text is not available.
 */
package achievements.graphql

import app.adapters.ObjectInputAdapter
import app.adapters2.ListHolderAdapter
import app.graphql.input.ObjectTypeHolder34
import app.graphql.input.OptionalQuintuple
import app.graphql.selections.SlotStateSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SlotStateQuery(
    val count: Int,
    val primaryInput: OptionalQuintuple,
    val secondaryInput: OptionalQuintuple,
    val tertiaryInput: OptionalQuintuple,
) : Query<Query.Data> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))

    /**
     * The variables are written in the order count, primary, secondary, tertiary, each as a name
     * followed by its value; IntAdapter is the non-null adapter, so count is always a number.
     */
    override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
        writer.name(decode(""))
        IntAdapter.toJson(writer, adapters, count)
        writer.name(decode(""))
        // ObjectInputAdapter.obj() is fetched again for each input rather than stored once.
        ObjectInputAdapter.obj().toJson(writer, adapters, primaryInput)
        writer.name(decode(""))
        ObjectInputAdapter.obj().toJson(writer, adapters, secondaryInput)
        writer.name(decode(""))
        ObjectInputAdapter.obj().toJson(writer, adapters, tertiaryInput)
    }

    // The concrete data type is only known to the adapter.
    @Suppress("UNCHECKED_CAST")
    override fun adapter(): Adapter<Query.Data> = ListHolderAdapter.obj() as Adapter<Query.Data>

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = decode(""),
        type = ObjectTypeHolder34.objectType,
    ).selections(SlotStateSelections.selections).build()

    /**
     * All four labels are decoded on each toString call, and the inputs are printed through their
     * own toString.
     */
    override fun toString(): String =
        "${decode("")}$count${decode("")}$primaryInput${decode("")}$secondaryInput${decode("")}$tertiaryInput)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotStateQuery) return false
        // other is smart-cast to SlotStateQuery after the is check, so its fields are read
        // directly.
        return count == other.count &&
            primaryInput == other.primaryInput &&
            secondaryInput == other.secondaryInput &&
            tertiaryInput == other.tertiaryInput
    }

    /**
     * No null handling is needed because all four fields are non-null; count 2 with input hashes
     * a, b, c gives 59582+961a+31b+c, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + primaryInput.hashCode()
        result = 31 * result + secondaryInput.hashCode()
        result = 31 * result + tertiaryInput.hashCode()
        return result
    }

    companion object
}
