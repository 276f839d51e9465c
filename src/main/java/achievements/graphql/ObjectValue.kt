/*
 * Nullable list of ObjectEntryValue entries, each of which may be null.
 */
package achievements.graphql

data class ObjectValue(val listOfemptyJunitReturnType: List<ObjectEntryValue?>?)
