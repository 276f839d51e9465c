package app.graphql.input

object VisibilityType {
    /**
     * @param rawValue The raw enum value.
     * @return the parsed [Visibility] enum value based on the specified [rawValue] or [Visibility.UNKNOWN__] if it can't be found.
     */
    fun safeValueOf(rawValue: String): Visibility = Visibility.values().firstOrNull {
      it.rawValue == rawValue
    } ?: Visibility.UNKNOWN__
}
