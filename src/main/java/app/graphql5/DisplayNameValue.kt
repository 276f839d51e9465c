/*
 * Wraps a nullable display name as a value object whose equality and hash follow the name alone.
 * toString passes a builder seeded with the decoded prefix, the name and ')' to
 * StringJoiner.appendTo.
 */
package app.graphql5

import util.StringJoiner

class DisplayNameValue(val displayName: String?) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DisplayNameValue) return false
    if (displayName != other.displayName) return false
    return true
  }

  override fun hashCode(): Int {
    // A null name hashes to 0.
    return displayName?.hashCode() ?: 0
  }

  override fun toString(): String = StringJoiner.appendTo(StringBuilder(toStringPrefix), displayName, ')')

  companion object {
    private  lateinit var toStringPrefix: String
    init {
      initStrings(false)
    }

    public fun initStrings(reinit:Boolean) {
      if (reinit) {
        initStrings(false)
      }
      toStringPrefix=StringsData.decode("")
    }
  }
}
