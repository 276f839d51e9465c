/*
 * Fragment data wrapping one optional EntityConnectionNode. Equality and hash follow that node
 * alone, and toString surrounds it with a prefix that StringsData supplies when the class
 * initializes.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class SingleFieldData(
  val value: EntityConnectionNode?,
) : Fragment.Data {
  companion object {
    @JvmStatic
    fun initStrings(isNew: Boolean) {
      if (isNew) initStrings(false)
      prefix = StringsData.decode("")
    }

    init {
      initStrings(false)
    }

    private lateinit var prefix: String
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SingleFieldData) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    // A null value hashes to 0, the same as any other empty wrapper.
    val result = value?.hashCode() ?: 0
    return result
  }

  override fun toString(): String {
    val sb = StringBuilder(prefix)
    sb.append(value)
    sb.append(')')
    val result = sb.toString()
    return result
  }
}
