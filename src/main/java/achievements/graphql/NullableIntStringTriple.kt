/*
 * Three independently nullable values: two Ints, then a string.
 */
package achievements.graphql

data class NullableIntStringTriple(val first: Int?, val second: Int?, val third: String?)
