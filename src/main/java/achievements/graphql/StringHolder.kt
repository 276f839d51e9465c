/*
 * Wraps a required string; TripleFieldData uses it as successResult.
 */
package achievements.graphql

data class StringHolder(val value: String)
