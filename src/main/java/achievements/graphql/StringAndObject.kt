/*
 * Holds a required string plus an AlertWrapper that may be null.
 */
package achievements.graphql

data class StringAndObject(val stringValue: String, val alert: AlertWrapper?)
