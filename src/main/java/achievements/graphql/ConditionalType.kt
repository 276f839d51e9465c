/*
 * Pairs a type name with an optional NodeWithItems node.
 */
package achievements.graphql

import app.graphql5.NodeWithItems

data class ConditionalType(val typeName: String, val node: NodeWithItems?)
