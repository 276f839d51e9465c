/*
 * Wraps one ItemData from the input package, possibly null.
 */
package achievements.graphql

import app.graphql.input.ItemData

data class OptionalItem2(val item: ItemData?)
