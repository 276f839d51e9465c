package app.graphql.input

import com.apollographql.apollo3.api.Optional

// Input objects that only their adapters in app/adapters write.
data class NestedInputHolder(val nested: Optional<Any?> = Optional.Absent)
data class SingleValueWrapperHolder(val wrapper: Optional<SingleValueWrapper?> = Optional.Absent)
