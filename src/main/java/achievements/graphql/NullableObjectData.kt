/*
 * Required EncodedFragmentData slotData together with a required type name.
 */
package achievements.graphql

import app.graphql5.EncodedFragmentData

data class NullableObjectData(val slotData: EncodedFragmentData, val typename: String)
