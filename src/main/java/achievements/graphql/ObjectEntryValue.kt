/*
 * Holds one nullable Boolean, so true, false or absent.
 */
package achievements.graphql

data class ObjectEntryValue(val bool: Boolean?)
