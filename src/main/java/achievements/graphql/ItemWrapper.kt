package achievements.graphql

import com.apollographql.apollo3.api.Mutation

data class ItemWrapper(val slotProgress: SlotProgressResult?) : Mutation.Data
