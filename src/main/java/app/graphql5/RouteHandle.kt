/*
 * Wraps one optional handle string as a value: equality and hash depend only on fullHandle, and
 * toString hands the decoded prefix, the handle and a closing parenthesis to
 * StringJoiner.appendAndClose.
 */
package app.graphql5

import util.StringJoiner

public class RouteHandle(
  public val fullHandle: String?
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RouteHandle) return false
    if (fullHandle != other.fullHandle) return false

    return true
  }

  /**
   * A null handle hashes to 0, the same as any handle whose string hash is 0.
   */
  public override fun hashCode(): Int = fullHandle?.hashCode() ?: 0

  public override fun toString(): String =
      StringJoiner.appendAndClose(StringBuilder(prefix), fullHandle, ')')

  public companion object {
    private lateinit var prefix: String

    init {
      loadStrings(false)
    }

    /**
     * Decodes the strings used by toString.
     */
    @JvmStatic
    public fun loadStrings(reload: Boolean) {
      if (reload) {
        loadStrings(false)
      }
      prefix = StringsData.decode("")
    }
  }
}
