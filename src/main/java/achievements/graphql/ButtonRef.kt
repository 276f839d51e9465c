/*
 * Pairs a type name with an optional TaggedRecord as one value.
 */
package achievements.graphql

import app.graphql5.TaggedRecord

data class ButtonRef(val typename: String, val record: TaggedRecord?)
