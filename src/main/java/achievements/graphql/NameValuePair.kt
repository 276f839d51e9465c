/*
 * Pairs a name with required EncodedFragmentData held as slotData.
 */
package achievements.graphql

import app.graphql5.EncodedFragmentData

data class NameValuePair(val name: String, val slotData: EncodedFragmentData)
