/*
 * Wraps a required NestedObjectData2 under the name nestedObject.
 */
package achievements.graphql

data class ObjectHolderData(val nestedObject: NestedObjectData2)
