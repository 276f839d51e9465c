/*
 * Wraps a NestedObjectData under nestedObject, which may be null.
 */
package achievements.graphql

data class ObjectWrapperData(val nestedObject: NestedObjectData?)
