/*
 * Wraps one optional AlertData as an immutable, content-compared value.
 */
package achievements.graphql

data class AvailabilityField(val alert: AlertData?)
