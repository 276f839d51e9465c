/*
 * Pairs a name with a required NodeWithItems; neither may be null.
 */
package achievements.graphql

import app.graphql5.NodeWithItems

data class LeaderboardEntries(val name: String, val node: NodeWithItems)
