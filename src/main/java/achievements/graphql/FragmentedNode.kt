/*
 * Pairs a type name with an optional TaggedRecord, compared by content.
 */
package achievements.graphql

import app.graphql5.TaggedRecord

data class FragmentedNode(val typename: String, val record: TaggedRecord?)
