/*
 * Holds one optional message string as an immutable value.
 */
package achievements.graphql

data class CategoryType(val message: String?)
