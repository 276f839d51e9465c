/*
 * Bundles five Apollo Optional values into one value type: equality checks the fields one by one,
 * the hash folds them with factor 31, and toString prints them between a prefix and a closing
 * parenthesis.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class OptionalQuintuple(
  val first: Optional<Int?>,
  val second: Optional<String?>,
  val third: Optional<String?>,
  val fourth: Optional<String?>,
  val fifth: Optional<*>,
) {
  override fun hashCode(): Int {
    // Folds the fields in declaration order, so with field hashes 1, 2, 3, 4 and 5 the result is
    // (((1*31+2)*31+3)*31+4)*31+5 = 986115; any overflow wraps silently.
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    result = 31 * result + third.hashCode()
    result = 31 * result + fourth.hashCode()
    result = 31 * result + fifth.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append(TO_STRING_PREFIX)
    append(first)
    append(SECOND_SEPARATOR)
    append(second)
    append(THIRD_SEPARATOR)
    append(third)
    append(FOURTH_SEPARATOR)
    append(fourth)
    append(FIFTH_SEPARATOR)
    append(fifth)
    append(')')
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Only another OptionalQuintuple can match, and fields are compared in declaration order,
    // stopping at the first difference.
    if (other !is OptionalQuintuple) return false
    if (first != other.first) return false
    if (second != other.second) return false
    if (third != other.third) return false
    if (fourth != other.fourth) return false
    if (fifth != other.fifth) return false
    return true
  }

  companion object {
    // Text used by toString, decoded when the class is loaded.
    private val FOURTH_SEPARATOR: String = StringDecoder.decode("")
    private val SECOND_SEPARATOR: String = StringDecoder.decode("")
    private val THIRD_SEPARATOR: String = StringDecoder.decode("")
    private val TO_STRING_PREFIX: String = StringDecoder.decode("")
    private val FIFTH_SEPARATOR: String = StringDecoder.decode("")
  }
}
