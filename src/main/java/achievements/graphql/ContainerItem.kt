/*
 * Pairs an id with its required ListData account fields.
 */
package achievements.graphql

import app.graphql5.ListData

data class ContainerItem(val id: String, val accountFields: ListData)
