/*
 * Holds two optional fragment values and gives them value-based equality and hashing. The text
 * used by toString is decoded once into companion fields, which must be set before the first
 * toString call.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class PairData(
  val first: MovieOrShowRef?,
  val second: VerticalArtworkHolder2?,
) : Fragment.Data {
  /**
   * Two instances are equal when both fields are equal, and null equals null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PairData) return false
    if (first != other.first) return false
    if (second != other.second) return false
    return true
  }

  override fun hashCode(): Int {
    // A null field adds 0 to the hash. For example, with first null and second hashing to 5, the
    // result is 31*0 + 5 = 5.
    var result = first?.hashCode() ?: 0
    result = 31 * result + (second?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = buildString {
    append(toStringPrefix).append(first).append(toStringSeparator).append(second).append(')')
  }

  companion object {
    /**
     * The init block runs when the companion is first loaded, which sets the lateinit fields
     * before toString can read them.
     */
    init {
      initStrings(false)
    }
    lateinit var toStringPrefix: String
    lateinit var toStringSeparator: String

    fun initStrings(redecode: Boolean) {
      // With true, the call first runs the false path and then assigns both fields again. The end
      // state is the same either way.
      if (redecode) initStrings(false)
      toStringSeparator = StringsData.decode("")
      toStringPrefix = StringsData.decode("")
    }
  }
}
