/*
 * Pairs a name with its required FragmentData2 fields as one value.
 */
package achievements.graphql

import app.graphql5.FragmentData2

data class ItemPayload(val name: String, val fields: FragmentData2)
