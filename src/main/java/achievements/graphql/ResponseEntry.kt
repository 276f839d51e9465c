/*
 * Pairs required SectionData with a required type name string.
 */
package achievements.graphql

import app.graphql5.SectionData

data class ResponseEntry(val section: SectionData, val typename: String)
