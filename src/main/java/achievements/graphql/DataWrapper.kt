/*
 * Wraps an optional IdWithBody as an immutable, content-compared value.
 */
package achievements.graphql

data class DataWrapper(val idWithBody: IdWithBody?)
