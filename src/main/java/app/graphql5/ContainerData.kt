/*
 * Fragment data that pairs two optional items; instances are compared and hashed by both items and
 * printed between text pieces the companion decodes when the class is first initialised.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

public class ContainerData(
  public val firstItem: TypedEntity?,
  public val secondItem: VerticalArtworkHolder?,
) : Fragment.Data {
  override fun toString(): String = buildString {
      append(toStringPrefix)
      // A null item is appended as the text "null".
      append(firstItem)
      append(toStringMiddle)
      append(secondItem)
      append(')')
  }

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ContainerData) return false
      if (firstItem != other.firstItem) return false
      if (secondItem != other.secondItem) return false

      return true
  }

  override fun hashCode(): Int {
      // A null item counts as 0, so an instance with both items null hashes to 31*0 + 0 = 0 and
      // equals any other such instance.
      var result = firstItem?.hashCode() ?: 0
      result = 31 * result + (secondItem?.hashCode() ?: 0)
      return result
  }

  public companion object {
      lateinit var toStringPrefix: String
      lateinit var toStringMiddle: String
      init {
          initStrings(false)
      }
      
      fun initStrings(reinit: Boolean) {
          if (reinit) {
              initStrings(false)
          }
          toStringMiddle = StringsData.decode("")
          toStringPrefix = StringsData.decode("")
      }
  }
}
