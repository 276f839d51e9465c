package app.graphql.input

object OrderTypeFactory {
  // Unknown raw values map to DEFAULT.
  fun fromRawValue(rawValue: String): OrderType = OrderType.values().firstOrNull {
      it.rawValue == rawValue
  } ?: OrderType.DEFAULT
}
