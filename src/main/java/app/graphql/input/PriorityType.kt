package app.graphql.input

import com.apollographql.apollo3.api.EnumType

object PriorityType {
    val type: EnumType
      get() = Priority.type

    /**
     * @param rawValue The raw enum value.
     * @return the parsed [Priority] enum value based on the specified [rawValue] or [Priority.UNKNOWN__] if it can't be found.
     */
    fun safeValueOf(rawValue: String): Priority = Priority.values().firstOrNull {
      it.rawValue == rawValue
    } ?: Priority.UNKNOWN__
}
