/*
 * Query answer: a required list of ResponseEntry under achievements.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

data class ResponseData(val achievements: List<ResponseEntry>) : Query.Data
