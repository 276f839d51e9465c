/*
 * Query answer with a nullable NameWithFragment under aggregatedStat.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

data class MaybeNodeWrapper(val aggregatedStat: NameWithFragment?) : Query.Data
