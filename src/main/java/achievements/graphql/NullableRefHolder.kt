/*
 * Answer of SectionQuery, with one nullable RefHolder inside.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

data class NullableRefHolder(val refHolder: RefHolder?) : Query.Data
