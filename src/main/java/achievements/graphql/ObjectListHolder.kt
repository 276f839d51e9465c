/*
 * RequestWrapper's answer: a nullable list of non-null ContextEntry items.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

data class ObjectListHolder(val entries: List<ContextEntry>?) : Query.Data
