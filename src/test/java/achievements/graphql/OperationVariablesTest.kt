/*
 * Serializes each operation's variables to JSON text and compares the results, checking which keys
 * Apollo's Optional values cause to be written.
 */
package achievements.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.buildJsonString
import configuration.ClientConfig
import org.junit.Assert.assertEquals
import org.junit.Test

// The variable names are hidden strings and so are "" at run time.
class OperationVariablesTest {

    /**
     * serializeVariables writes only the fields, so the object's braces are added around it.
     */
    private fun variables(operation: Operation<*>) = buildJsonString {
        beginObject()
        operation.serializeVariables(this, CustomScalarAdapters.Empty)
        endObject()
    }

    @Test
    fun theTokenRefreshWritesItsTokenOnlyWhenItIsPresent() {
        // presentIfNotNull(null) gives Absent, so no key is written, whereas Present(null) writes
        // an explicit null.
        assertEquals("{}", variables(QuotientInput(clientTimeStampId = Optional.presentIfNotNull(null))))
        assertEquals("""{"":"token"}""", variables(QuotientInput(clientTimeStampId = Optional.presentIfNotNull("token"))))
        assertEquals("""{"":null}""", variables(QuotientInput(clientTimeStampId = Optional.Present(null))))
    }

    @Test
    fun theSectionQueryWritesANullCursorAndLeavesTheInputsUnsetFieldsOut() {
        val config = ClientConfig()
        // The null cursor is still written as null, and the default config's two inputs serialize
        // as empty objects.
        val query = SectionQuery("slug", null, 20, config.primaryInput(), config.secondaryInput())

        assertEquals("""{"":"slug","":null,"":20,"":{},"":{}}""", variables(query))
    }
}
