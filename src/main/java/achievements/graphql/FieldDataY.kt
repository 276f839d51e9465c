/*
 * Pairs an id with an optional AlertRecord as one value.
 */
package achievements.graphql

data class FieldDataY(val id: String, val alert: AlertRecord?)
