/*
 * Pairs a discriminator string with a required NodeWithItems node.
 */
package achievements.graphql

import app.graphql5.NodeWithItems

data class StringObjectPair(val discriminator: String, val node: NodeWithItems)
