/*
 * Pairs a type name with a required EncodedFragmentData fragment.
 */
package achievements.graphql

import app.graphql5.EncodedFragmentData

data class ItemRef(val typename: String, val encodedFragment: EncodedFragmentData)
