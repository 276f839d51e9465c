/*
 * Type name together with a required NodeWithItems named array.
 */
package achievements.graphql

import app.graphql5.NodeWithItems

data class StringWithValue(val __typename: String, val array: NodeWithItems)
