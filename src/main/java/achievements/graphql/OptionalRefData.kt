/*
 * Query answer holding one nullable ConditionalItemData under result.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

data class OptionalRefData(val result: ConditionalItemData?) : Query.Data
