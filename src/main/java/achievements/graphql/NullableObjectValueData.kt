/*
 * Binds a string key to a required NodeWithItems node.
 */
package achievements.graphql

import app.graphql5.NodeWithItems

data class NullableObjectValueData(val key: String, val node: NodeWithItems)
