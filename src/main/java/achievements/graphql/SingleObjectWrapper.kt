/*
 * SecondaryQuery's answer: one required ObjectValue under objectValue.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

data class SingleObjectWrapper(val objectValue: ObjectValue) : Query.Data
