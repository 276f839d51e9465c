/*
 * Holds a type name plus an optional ItemWrapper2 and an optional AvailabilityField.
 */
package achievements.graphql

data class AvailabilityData(val typename: String, val itemWrapper: ItemWrapper2?, val details: AvailabilityField?)
