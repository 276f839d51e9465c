/*
 * Holds two strings as a value type: equality and hash combine both fields, and toString writes
 * them after a prefix with a separator between.
 */
package app.graphql.input

class StringPair(
  val first: String,
  val second: String,
) {
  override fun toString(): String = buildString {
    append(TO_STRING_PREFIX)
    append(first)
    append(SECOND_SEPARATOR)
    append(second)
    append(')')
  }

  override fun hashCode(): Int {
    // With hashes 1 and 2 the result is 1*31+2 = 33, so swapping the two fields changes it.
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StringPair) return false
    if (first != other.first) return false
    if (second != other.second) return false
    return true
  }

  companion object {
    // Text used by toString, decoded when the class is loaded.
    private val TO_STRING_PREFIX: String = StringDecoder.decode("")
    private val SECOND_SEPARATOR: String = StringDecoder.decode("")
  }
}
