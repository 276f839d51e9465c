/*
 * Names a required NodeWithItems; both fields must be non-null.
 */
package achievements.graphql

import app.graphql5.NodeWithItems

data class NamedValue2(val name: String, val node: NodeWithItems)
