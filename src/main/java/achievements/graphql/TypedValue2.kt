/*
 * A type name paired with a ValuePair, compared by both values.
 */
package achievements.graphql

import app.graphql5.ValuePair

data class TypedValue2(val typename: String, val pair: ValuePair)
