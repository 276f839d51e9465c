/*
 * Wraps one optional value as an input object. Equality and hash code depend on that value alone,
 * and the text form is the companion prefix, the value, then ')'.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class IdInput(
  val optionA: Optional<Any?>,
) {
  override fun toString(): String = StringBuilder(prefix).append(optionA).append(')').toString()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is IdInput) return false
    if (optionA != other.optionA) return false
    return true
  }

  override fun hashCode(): Int {
    var result = optionA.hashCode()
    return result
  }

  companion object {
    private val prefix: String = decode("")
  }
}
