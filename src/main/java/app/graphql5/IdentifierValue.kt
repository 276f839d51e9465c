/*
 * Wraps a non-null identifier string as a value object whose equality and hash are those of the
 * string. toString is built by StringJoiner from a decoded prefix, and the companion also decodes
 * a nullCheckMessage when the class loads.
 */
package app.graphql5

import util.StringJoiner

class IdentifierValue(val identifier: String) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is IdentifierValue) return false
    if (identifier != other.identifier) return false
    return true
  }

  override fun hashCode(): Int {
    // No null fallback is needed here because the identifier cannot be null.
    return identifier.hashCode()
  }

  override fun toString(): String = StringJoiner.appendTo(StringBuilder(toStringPrefix), identifier, ')')

  companion object {
    lateinit var nullCheckMessage: String
    private  lateinit var toStringPrefix: String
    init {
      initStrings(false)
    }

    public fun initStrings(reinit:Boolean) {
      if (reinit) {
        initStrings(false)
      }
      toStringPrefix=StringsData.decode("")
      nullCheckMessage=StringsData.decode("")
    }
  }
}
