/*
 * Checks how the generated GraphQL enums read raw strings: an unknown value falls back to each
 * enum's own catch-all entry, and a known raw value maps back to the same entry.
 */
package app.graphql.input

import org.junit.Assert.assertEquals
import org.junit.Test

class EnumsTest {

    @Test
    fun aRawValueTheSchemaDoesNotKnowReadsAsTheUnknownEntry() {
        // The two lookups for Direction return different fallback entries for the same unknown
        // string.
        assertEquals(Direction.UNKNOWN__, DirectionType.safeValueOf("SIDEWAYS"))
        assertEquals(Direction.UNRECOGNIZED, Direction.fromRawValue("SIDEWAYS"))
        assertEquals(GameErrorType.UNKNOWN__, GameErrorType.safeValueOf("SIDEWAYS"))
        assertEquals(OrderType.DEFAULT, OrderType.parse("SIDEWAYS"))
    }

    @Test
    fun aKnownRawValueReadsAsItsEntryAndWritesBackTheSame() {
        val parsed = FirstStringScalar.parse(FirstStringScalar.UPDATED.rawValue)
        assertEquals(FirstStringScalar.UPDATED, parsed)
        assertEquals(GameErrorType.INTERNAL_ERROR, GameErrorType.safeValueOf(GameErrorType.INTERNAL_ERROR.rawValue))
    }
}
