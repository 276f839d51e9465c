/*
 * Wraps one ItemRef2 under item; the value may be null.
 */
package achievements.graphql

data class OptionalItem(val item: ItemRef2?)
