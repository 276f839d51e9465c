/*
 * Wraps a present Optional whose payload is itself an Optional Int, and delegates equality,
 * hashing and text to the outer one.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class OptionalHolderC(
  value: Optional.Present<Optional<Int>>,
) {
  val value: Optional<Optional<Int>> = value

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OptionalHolderC) return false
    // Compares the outer Optionals, which in turn decide equality through the nested Optional they
    // hold.
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    var result = value.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append(TO_STRING_PREFIX)
    append(value)
    append(')')
  }

  companion object {
    // Text used by toString, decoded when the class is loaded.
    private val TO_STRING_PREFIX: String = StringDecoder.decode("")
  }
}
