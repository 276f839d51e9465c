package app.graphql.input

object DirectionType {
    /**
     * @param rawValue The raw enum value.
     * @return the parsed [Direction] enum value based on the specified [rawValue] or [Direction.UNKNOWN__] if it can't be found.
     */
    fun safeValueOf(rawValue: String): Direction = Direction.values().firstOrNull {
      it.rawValue == rawValue
    } ?: Direction.UNKNOWN__
}
