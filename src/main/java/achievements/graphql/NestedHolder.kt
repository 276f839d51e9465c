/*
 * Ties a required id string to a required NamedRecord node.
 */
package achievements.graphql

import app.graphql5.NamedRecord

data class NestedHolder(val id: String, val node: NamedRecord)
