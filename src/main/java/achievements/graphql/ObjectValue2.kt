/*
 * Query answer with one required HandleSuggestion; it cannot be null.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

data class ObjectValue2(val handleSuggestion: HandleSuggestion) : Query.Data
