package app.graphql.input

import com.apollographql.apollo3.api.EnumType

object StatusType {
    val type: EnumType
      get() = Status.type

    /**
     * @param rawValue The raw enum value.
     * @return the parsed [Status] enum value based on the specified [rawValue] or [Status.UNKNOWN__] if it can't be found.
     */
    fun safeValueOf(rawValue: String): Status = Status.values().firstOrNull {
      it.rawValue == rawValue
    } ?: Status.UNKNOWN__
}
