/*
 * Mutation answer carrying one nullable ItemNode under the name payload.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Mutation

data class ItemWrapper3(val payload: ItemNode?) : Mutation.Data
