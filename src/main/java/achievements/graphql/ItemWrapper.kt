/*
 * Answer type of SlotProgressQuery: one nullable SlotProgressResult.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

data class ItemWrapper(val slotProgress: SlotProgressResult?) : Query.Data
