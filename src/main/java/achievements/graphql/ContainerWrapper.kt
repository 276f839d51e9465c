/*
 * Wraps a required ContainerItem account as an immutable value.
 */
package achievements.graphql

data class ContainerWrapper(val account: ContainerItem)
