/*
 * Holds an optional url and an optional key; its companion keeps decoded strings.
 */
package app.graphql5

data class UrlKey(
  val url: String?,
  val key: String?,
) {
  companion object {
    private val `separatorTwo`: String =
      decode("")

    private val `toStringPrefix`: String =
      decode("")
  }
}
