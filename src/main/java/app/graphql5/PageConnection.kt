/*
 * Holds one page of a list: a total count, optional edges and page info, with field-by-field
 * equality and hashing. Its text form uses strings that the companion decodes when the class is
 * initialized.
 */
package app.graphql5

class PageConnection(
  val totalCount: Int,
  val edges: List<CursorEdge2>?,
  val pageInfo: PageInfo3
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PageConnection) return false
    if (totalCount != other.totalCount) return false
    // List equality compares edges element by element in order, and null equals only null.
    if (edges != other.edges) return false
    if (pageInfo != other.pageInfo) return false
    return true
  }

  override fun hashCode(): Int {
    // Int.hashCode is the number itself, so totalCount 3 with null edges gives 31*(31*3+0) = 2883,
    // and pageInfo's hash is then added.
    var result = totalCount.hashCode()
    result = 31 * result + (edges?.hashCode() ?: 0)
    result = 31 * result + pageInfo.hashCode()
    return result
  }

  override fun toString(): String {
    return toStringPrefix +
        totalCount +
        totalCountSeparator +
        edges +
        edgesSeparator +
        pageInfo +
        ')'
  }

  companion object {
    lateinit var totalCountSeparator: String

    lateinit var edgesSeparator: String

    lateinit var pageInfoNullMessage: String

    lateinit var toStringPrefix: String

    // Decodes the text used by toString and the null checks.
    @JvmStatic
    @JvmOverloads
    fun initStrings(alreadyInit: Boolean = false) {
      if (alreadyInit) {
        initStrings()
      }
      totalCountSeparator = StringsData.decode("")
      edgesSeparator = StringsData.decode("")
      pageInfoNullMessage = StringsData.decode("")
      toStringPrefix = StringsData.decode("")
    }

    init {
      initStrings()
    }
  }
}
