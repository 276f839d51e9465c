/*
 * Type name with a NodeWithItems node that may be null.
 */
package achievements.graphql

import app.graphql5.NodeWithItems

data class TypedRefValue(val typename: String, val node: NodeWithItems?)
