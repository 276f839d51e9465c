/*
 * Holds a Rating, an optional NullableStringValue and a required text.
 */
package achievements.graphql

import app.graphql.input.Rating

data class FieldData4(val rating: Rating, val nullableStringValue: NullableStringValue?, val text: String)
