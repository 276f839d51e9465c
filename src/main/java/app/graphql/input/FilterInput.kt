/*
 * Holds three optional values as an immutable input object. Equality and hashing use all three
 * values. The text form wraps them in a prefix and separators held in the companion.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

/**
 * Callers must wrap each argument in Optional.Present, so a new instance never holds
 * Optional.Absent, even though the properties are typed as plain Optional.
 */
class FilterInput(
  optionA: Optional.Present<Any?>,
  optionB: Optional.Present<Any?>,
  optionC: Optional.Present<Any?>,
) {
  val optionA: Optional<Any?> = optionA
  val optionB: Optional<Any?> = optionB
  val optionC: Optional<Any?> = optionC

  override fun toString(): String {
    val builder = StringBuilder(prefix)
        .append(optionA)
        .append(separatorA)
        .append(optionB)
        .append(separatorB)
    return builder.append(optionC).append(')').toString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FilterInput) return false
    if (optionA != other.optionA) return false
    if (optionB != other.optionB) return false
    if (optionC != other.optionC) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds the hashes with multiplier 31, so order matters: field hashes 1, 2 and 3 give
    // (1*31+2)*31+3 = 1026.
    var result = optionA.hashCode()
    result = result * 31 + optionB.hashCode()
    result = result * 31 + optionC.hashCode()
    return result
  }

  companion object {
    private val prefix: String = decode("")

    private val separatorA: String = decode("")

    private val separatorB: String = decode("")
  }
}
