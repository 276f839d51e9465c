/*
 * Holds a type name with an optional carousel section fragment. Equality and hashing use both
 * fields, with a missing section counting as 0 in the hash, and toString prints the two between
 * strings the companion decodes at class initialisation.
 */
package app.graphql5

public class PinotCarouselSectionWrapper(
  public val typename: String,
  public val pinotCarouselSection: CompositeFragmentData?,
) {
  override fun toString(): String = buildString {
      append(toStringPrefix)
      append(typename)
      append(toStringMiddle)
      // A null section is appended as "null", so a missing section still yields readable text.
      append(pinotCarouselSection)
      append(')')
  }

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PinotCarouselSectionWrapper) return false
      if (typename != other.typename) return false
      if (pinotCarouselSection != other.pinotCarouselSection) return false

      return true
  }

  override fun hashCode(): Int {
      var result = typename.hashCode()
      // For example, a name hash of 4 with no section gives 31*4 + 0 = 124.
      result = 31 * result + (pinotCarouselSection?.hashCode() ?: 0)
      return result
  }

  public companion object {
      lateinit var toStringPrefix: String
      lateinit var toStringMiddle: String
      lateinit var typenameMessage: String
      init {
          initStrings(false)
      }
      
      fun initStrings(reinit: Boolean) {
          if (reinit) {
              initStrings(false)
          }
          toStringPrefix = StringsData.decode("")
          typenameMessage = StringsData.decode("")
          toStringMiddle = StringsData.decode("")
      }
  }
}
