/*
 * Wraps one nullable ConditionalNode under the field name node.
 */
package achievements.graphql

data class NodeWrapper2(val node: ConditionalNode?)
