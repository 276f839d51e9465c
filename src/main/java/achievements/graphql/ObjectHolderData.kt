package achievements.graphql

import com.apollographql.apollo3.api.Query

data class ObjectHolderData(val nestedObject: NestedObjectData2) : Query.Data
