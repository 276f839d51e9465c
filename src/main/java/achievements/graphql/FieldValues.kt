package achievements.graphql

import app.graphql.input.OptionalQuintuple
import app.graphql.input.OptionalStringInput

/** The variables that FieldWriter writes. */
data class FieldValues(val optionalInput: OptionalStringInput?, val nullableText: String?, val firstObject: OptionalQuintuple, val secondObject: OptionalQuintuple)
