/*
 * Wraps one ImageRef under image; it may be null.
 */
package achievements.graphql

data class OptionalValueHolder(val image: ImageRef?)
