/*
 * Holds the data of one GraphQL fragment as an immutable data class of seven fields. Three are
 * typed Any? and one is a nullable Int.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

data class DetailFragment(
  val id: String,
  val title: String,
  val thirdParty: Any?,
  val websiteURL: String,
  val typename: Any?,
  val typeInfo: Any?,
  val checksum: Int?,
) : Fragment.Data {
  /**
   * Strings are produced by decode when the companion is first loaded; only missingMessage is
   * visible outside the class.
   */
  companion object {
    val missingMessage: String = decode("")

    private val `toStringPrefix`: String =
      decode("")

    private val `idNullMessage`: String =
      decode("")

    private val `separatorOne`: String =
      decode("")

    private val `separatorTwo`: String =
      decode("")

    private val `separatorFour`: String =
      decode("")

    private val `separatorSix`: String =
      decode("")

    private val `titleNullMessage`: String =
      decode("")

    private val `separatorFive`: String =
      decode("")

    private val `separatorThree`: String =
      decode("")

    private val `websiteURLNullMessage`: String =
      decode("")
  }
}
