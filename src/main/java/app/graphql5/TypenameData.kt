/*
 * Wraps a single typename string with value equality and a hash equal to that string's hash. Its
 * text form is joined from a companion prefix, the typename and a closing parenthesis.
 */
package app.graphql5

import util.StringJoiner

class TypenameData(
  val typename: String,
) {
  override fun equals(`other`: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is TypenameData) {
      return false
    }
    if (this.typename != other.typename) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    return result
  }

  override fun toString(): String = StringJoiner.join(StringBuilder(toStringPrefix), typename, ')')

  companion object {
    lateinit var toStringPrefix: String

    lateinit var typenameMessage: String

    init {
      initStrings(false)
    }

    // Both companion strings are set when the class loads, and calling with true repeats the
    // assignments.
    fun initStrings(initFirst: Boolean) {
      if (initFirst) initStrings(false)
      typenameMessage = StringsData.decode("")
      toStringPrefix = StringsData.decode("")
    }
  }
}
