/*
 * Pairs a title with a required NodeWithItems of items.
 */
package achievements.graphql

import app.graphql5.NodeWithItems

data class RefValue(val title: String, val items: NodeWithItems)
