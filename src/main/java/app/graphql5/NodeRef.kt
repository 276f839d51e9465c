/*
 * Pairs a required type name with an optional RouteHandle; its companion keeps decoded strings.
 */
package app.graphql5

data class NodeRef(
  val typeName: String,
  val pair: RouteHandle?,
) {
  companion object {
    private val `typeNameNullMessage`: String =
      decode("")

    private val `separatorOne`: String =
      decode("")

    private val `separatorTwo`: String =
      decode("")
  }
}
