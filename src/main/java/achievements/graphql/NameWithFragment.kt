/*
 * Type name plus required SectionsFragmentData details, as MaybeNodeWrapper carries.
 */
package achievements.graphql

import app.graphql5.SectionsFragmentData

data class NameWithFragment(val __typename: String, val details: SectionsFragmentData)
