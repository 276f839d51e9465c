package app.graphql.input

object RangeTypeFactory {
  // Unknown raw values map to DEFAULT.
  fun fromRawValue(rawValue: String): RangeType = RangeType.values().firstOrNull {
      it.rawValue == rawValue
  } ?: RangeType.DEFAULT
}
