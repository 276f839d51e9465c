/*
 * Answer of RequestData: one nullable ConditionalHolder2 under payload.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

data class NodeWrapper(val payload: ConditionalHolder2?) : Query.Data
