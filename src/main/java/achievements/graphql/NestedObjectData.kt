/*
 * Type name with nullable onSuccess and onError branches for the result.
 */
package achievements.graphql

data class NestedObjectData(val __typename: String, val onSuccess: ContainerWrapper?, val onError: FieldData4?)
