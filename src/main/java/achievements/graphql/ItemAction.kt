/*
 * Holds one optional boolean value as an immutable object.
 */
package achievements.graphql

data class ItemAction(val booleanValue: Boolean?)
