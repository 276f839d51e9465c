/*
 * Groups three Optional String values into one value type whose equality, hash and printed form
 * all follow the three fields in order.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class OptionalTriple(
  val first: Optional<String>,
  val second: Optional<String>,
  val third: Optional<String>,
) {
  override fun hashCode(): Int {
    // Example with field hashes 1, 2 and 3: (1*31+2)*31+3 = 1026, so changing the field order
    // changes the result.
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    result = 31 * result + third.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OptionalTriple) return false
    if (first != other.first) return false
    if (second != other.second) return false
    if (third != other.third) return false
    return true
  }

  override fun toString(): String = buildString {
    // Writes the prefix, then each field with a separator before the second and third, then a
    // closing parenthesis.
    append(TO_STRING_PREFIX)
    append(first)
    append(SECOND_SEPARATOR)
    append(second)
    append(THIRD_SEPARATOR)
    append(third)
    append(')')
  }

  companion object {
    // Text used by toString, decoded when the class is loaded.
    private val TO_STRING_PREFIX: String = StringDecoder.decode("")
    private val SECOND_SEPARATOR: String = StringDecoder.decode("")
    private val THIRD_SEPARATOR: String = StringDecoder.decode("")
  }
}
