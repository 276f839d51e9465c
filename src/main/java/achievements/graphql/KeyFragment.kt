/*
 * Binds a string key to a required NamedFragmentData value.
 */
package achievements.graphql

import app.graphql5.NamedFragmentData

data class KeyFragment(val key: String, val fragment: NamedFragmentData)
