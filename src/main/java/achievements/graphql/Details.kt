/*
 * Groups optional account info, four detail parts and several optional flags. playerAttribution
 * defaults to null, and versionInfo returns detailsPartB as it is.
 */
package achievements.graphql

import app.graphql.input.DetailsPartC
import app.graphql.input.DetailsPartD

data class Details(val accountInfo: AccountInfo?, val detailsPartB: DetailsPartB?, val detailsPartC: DetailsPartC?, val detailsPartD: DetailsPartD?, val zenvaDexSettingsEnabled: Boolean?, val sleepToHibernateEnabled: Boolean?, val rpcCrashRecoveryEnabled: Boolean?, val developerModeEnabled: Boolean?, val playerAttribution: Boolean? = null) {
    fun versionInfo(): DetailsPartB? = detailsPartB
}
