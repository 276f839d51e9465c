/*
 * Aliases Game and holds a nullable list whose entries may be null.
 */
package achievements.graphql

import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery

typealias Game = PinotGameDetailPageQuery.Game

data class ListHolder(val items: List<Game?>?)
