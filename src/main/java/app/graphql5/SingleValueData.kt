/*
 * Fragment data holding one required string. Equality and the hash come straight from that string,
 * and toString prints it after a label and before ')'.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class SingleValueData(
  val value: String,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SingleValueData) return false

    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    var result = value.hashCode()

    return result
  }

  override fun toString(): String = buildString {
    append(TO_STRING_PREFIX)
    append(value)
    append(')')
  }

  companion object {
    private val TO_STRING_PREFIX: String = StringDecoder.decode("")
  }
}
