/*
 * Holds one GraphQL fragment's data with two optional strings and two required Boolean flags; its
 * companion keeps decoded strings.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

data class FlagFragment(
  val label: String?,
  val description: String?,
  val enabled: Boolean,
  val visible: Boolean,
) : Fragment.Data {
  companion object {
    private val `separatorThree`: String =
      decode("")

    private val `separatorTwo`: String =
      decode("")

    /**
     * This is the only companion string here that is not private.
     */
    val `separatorFour`: String =
      decode("")

    private val `toStringPrefix`: String =
      decode("")
  }
}
