/*
 * Links a title string to a required ItemPayload slot.
 */
package achievements.graphql

data class NamedItemRef(val title: String, val slot: ItemPayload)
