package app.graphql.input

import com.apollographql.apollo3.api.EnumType

object SortOrderType {
    val type: EnumType
      get() = SortOrder.type

    /**
     * @param rawValue The raw enum value.
     * @return the parsed [SortOrder] enum value based on the specified [rawValue] or [SortOrder.UNKNOWN__] if it can't be found.
     */
    fun safeValueOf(rawValue: String): SortOrder = SortOrder.values().firstOrNull {
      it.rawValue == rawValue
    } ?: SortOrder.UNKNOWN__
}
