/*
 * Wraps a single Apollo Optional and bases equals, hashCode and toString on that one value alone.
 * The prefix toString needs is a companion string that the init block fills through
 * StringDecoder.decode when the class is initialized.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

public class SingleValueWrapper(
  public val `value`: Optional<Any?>,
) {
  /**
   * Reuses the Optional's hash unchanged, which keeps it consistent with equals, since equals
   * compares only the same value.
   */
  override fun hashCode(): Int {
    var result = `value`.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SingleValueWrapper) return false

    if (`value` != other.`value`) return false

    return true
  }

  /**
   * Produces toStringPrefix followed by the wrapped value's text and a closing ')'.
   */
  override fun toString(): String {
    val sb = StringBuilder(toStringPrefix)

    sb.append(`value`).append(')')
    return sb.toString()
  }

  public companion object {
    private lateinit var valueName: String

    private lateinit var toStringPrefix: String

    public fun initStrings(firstInit: Boolean) {

      if (firstInit) {
        // a true flag runs the decoding once more beforehand
        SingleValueWrapper.initStrings(false)
      }

      SingleValueWrapper.valueName = StringDecoder.decode(
        ""
      )

      SingleValueWrapper.toStringPrefix = StringDecoder.decode(
        ""
      )
    }

    init
    {

      initStrings(false)
    }
  }
}
