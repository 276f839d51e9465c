/*
 * Wraps a page-info fragment with its type name as a single value. equals and hashCode use the two
 * fields in declaration order, and toString frames them with companion strings that are decoded
 * once in the companion's init block.
 */
package app.graphql5

public class PageInfoWrapper(
  public val typename: String,
  public val pageInfo: FlagFragment,
) {
  override fun toString(): String = buildString {
      append(toStringPrefix)
      append(typename)
      append(toStringMiddle)
      append(pageInfo)
      append(')')
  }

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfoWrapper) return false
      if (typename != other.typename) return false
      if (pageInfo != other.pageInfo) return false

      return true
  }

  override fun hashCode(): Int {
      var result = typename.hashCode()
      // For a name hash of 2 and a fragment hash of 3, this gives 31*2 + 3 = 65.
      result = 31 * result + pageInfo.hashCode()
      return result
  }

  public companion object {
      lateinit var typenameMessage: String
      lateinit var toStringPrefix: String
      lateinit var toStringMiddle: String
      lateinit var pageInfoMessage: String
      init {
          initStrings(false)
      }
      
      fun initStrings(reinit: Boolean) {
          if (reinit) {
              initStrings(false)
          }
          typenameMessage = StringsData.decode("")
          toStringPrefix = StringsData.decode("")
          toStringMiddle = StringsData.decode("")
          pageInfoMessage = StringsData.decode("")
      }
  }
}
