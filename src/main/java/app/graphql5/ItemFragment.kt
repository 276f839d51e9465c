/*
 * Holds the data of one GraphQL fragment: a required type name, an optional EdgeConnection and a
 * required ActionData. Its companion object stores decoded strings, produced once when the class
 * is first used.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

data class ItemFragment(
  val typeName: String,
  val variant: EdgeConnection?,
  val packageFragment: ActionData,
) : Fragment.Data {
  companion object {
    private val `toStringPrefix`: String =
      decode("")

    private val `typeNameNullMessage`: String =
      decode("")

    private val `separatorOne`: String =
      decode("")

    private val `separatorTwo`: String =
      decode("")

    private val `packageFragmentNullMessage`: String =
      decode("")
  }
}
