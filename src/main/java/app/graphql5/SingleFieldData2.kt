/*
 * Fragment data with one optional item. equals and hashCode depend only on that item, with null
 * hashing to 0, and toString wraps the item in a companion-decoded prefix and a closing
 * parenthesis.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

public class SingleFieldData2(
  public val item: EntityRef?,
) : Fragment.Data {
  override fun toString(): String = buildString {
      append(toStringPrefix)
      append(item)
      append(')')
  }

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SingleFieldData2) return false
      if (item != other.item) return false

      return true
  }

  override fun hashCode(): Int {
      var result = item?.hashCode() ?: 0
      return result
  }

  public companion object {
      lateinit var toStringPrefix: String
      init {
          initStrings(false)
      }
      
      fun initStrings(reinit: Boolean) {
          if (reinit) {
              initStrings(false)
          }
          toStringPrefix = StringsData.decode("")
      }
  }
}
