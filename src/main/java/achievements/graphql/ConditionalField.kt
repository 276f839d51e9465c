/*
 * Pairs a type name with an optional ItemFragment, compared by content.
 */
package achievements.graphql

import app.graphql5.ItemFragment

data class ConditionalField(val typeName: String, val fragment: ItemFragment?)
