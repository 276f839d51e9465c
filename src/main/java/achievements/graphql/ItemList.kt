package achievements.graphql

import com.apollographql.apollo3.api.Mutation
import operations.StatRecordResponse

/** The stat submission's answer (operations.SubmitStatRecordRequest): one result per submitted record. */
data class ItemList(val items: List<StatRecordResponse>) : Mutation.Data
