/*
 * StatusRequest's answer: a nullable TripleFieldData under payload.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

data class ThumbnailData(val payload: TripleFieldData?) : Query.Data
