/*
 * Holds six optional values as an immutable input object. toString joins them in declaration
 * order, between a companion prefix, five companion separators and a closing ')'. equals and
 * hashCode read the same six fields, so equal instances hash alike.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class PageInput2(
    val optionA: Optional<Any?>,
    val optionB: Optional<Any?>,
    val optionC: Optional<Any?>,
    val optionD: Optional<Any?>,
    val optionE: Optional<Any?>,
    val optionF: Optional<Any?>,
) {
  override fun toString(): String {
    val builder = StringBuilder(prefix)
        .append(optionA)
        .append(separatorA)
        .append(optionB)
        .append(separatorB)
        .append(optionC)
        .append(separatorC)
        .append(optionD)
        .append(separatorD)
        .append(optionE)
        .append(separatorE)
    return builder.append(optionF).append(')').toString()
  }

  /**
   * Compares fields in declaration order and returns false at the first mismatch, so later fields
   * are read only when all earlier ones match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PageInput2) return false
    if (optionA != other.optionA) return false
    if (optionB != other.optionB) return false
    if (optionC != other.optionC) return false
    if (optionD != other.optionD) return false
    if (optionE != other.optionE) return false
    if (optionF != other.optionF) return false
    return true
  }

  override fun hashCode(): Int {
    // Starts from optionA's hash, then multiplies by 31 before adding each next field, wrapping on
    // Int overflow. Field hashes 1 to 6 give 30569571.
    var result = optionA.hashCode()
    result = result * 31 + optionB.hashCode()
    result = result * 31 + optionC.hashCode()
    result = result * 31 + optionD.hashCode()
    result = result * 31 + optionE.hashCode()
    result = result * 31 + optionF.hashCode()
    return result
  }

  /**
   * Computed once for the class rather than per instance; each separator sits between two adjacent
   * fields in toString.
   */
  companion object {
    private val prefix: String = decode("")

    private val separatorA: String = decode("")

    private val separatorB: String = decode("")

    private val separatorC: String = decode("")

    private val separatorD: String = decode("")

    private val separatorE: String = decode("")
  }
}
