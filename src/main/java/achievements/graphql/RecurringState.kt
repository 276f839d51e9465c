/*
 * Pairs a __typename with a ValuePair of recurring entries. equals and hashCode compare both
 * fields in order, and toString frames them with two separators decoded when the companion
 * initializes.
 */
package achievements.graphql

import app.graphql5.ValuePair

data class RecurringState(
  val __typename: String,
  val recurringStateEntries: ValuePair
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecurringState) return false

    if (__typename != other.__typename) return false
    if (recurringStateEntries != other.recurringStateEntries) return false

    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // Both fields are non-null, so no 0 fallback is needed. The result is 31 times the __typename
    // hash plus the ValuePair hash.
    result = 31 * result + recurringStateEntries.hashCode()
    return result
  }

  override fun toString() = StringBuilder(fieldSeparator1)
    .append(__typename)
    .append(fieldSeparator2)
    .append(recurringStateEntries)
    .append(')')
    .toString()

  companion object {
    lateinit var nullCheckMessage: String
    lateinit var nullCheckMessage2: String
    lateinit var fieldSeparator1: String
    lateinit var fieldSeparator2: String

    init {
      initStrings(false)
    }

    /** Decodes the string constants used by this class. */
    @JvmStatic
    fun initStrings(reinit: Boolean) {
      if(reinit) initStrings(false)
      fieldSeparator1 = StringDecoder.decode("")
      fieldSeparator2 = StringDecoder.decode("")
      nullCheckMessage = StringDecoder.decode("")
      nullCheckMessage2 = StringDecoder.decode("")
    }
  }
}
