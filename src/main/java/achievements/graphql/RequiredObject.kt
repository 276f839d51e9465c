/*
 * Query answer of RecordQuery holding a required Details value.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

data class RequiredObject(val details: Details) : Query.Data
