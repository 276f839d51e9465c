/*
 * Query answer with a single nullable ValueData under valueData.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

data class OptionalNode(val valueData: ValueData?) : Query.Data
