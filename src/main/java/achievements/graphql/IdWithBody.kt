/*
 * Pairs an id with a required ListData body as one value.
 */
package achievements.graphql

import app.graphql5.ListData

data class IdWithBody(val id: String, val body: ListData)
