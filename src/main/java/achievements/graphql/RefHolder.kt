/*
 * Holds a required ref string and a nullable CompositeFragmentData.
 */
package achievements.graphql

import app.graphql5.CompositeFragmentData

data class RefHolder(val ref: String, val fragment: CompositeFragmentData?)
