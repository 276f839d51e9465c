/*
 * Holds a paged result made of a total count, an optional list of edges and page info, with value
 * equality over all three. toString joins companion-held labels with the field values, and the
 * companion's init decodes those labels before any instance can use them.
 */
package app.graphql5

class Connection(
    val totalCount: Int,
    val edges: List<Edge>?,
    val pageInfo: PageInfo3
) {
  override fun toString() = StringBuilder(connectionPrefix)
      .append(totalCount)
      .append(edgesLabel)
      .append(edges)
      .append(pageInfoLabel)
      .append(pageInfo)
      .append(')')
      .toString()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Connection) return false

    if (totalCount != other.totalCount) return false
    if (edges != other.edges) return false
    if (pageInfo != other.pageInfo) return false

    return true
  }

  /**
   * Folds the fields with the multiplier 31, and null edges count as 0; e.g. totalCount 2, edges
   * null and a pageInfo hash of h give 31*(31*2+0)+h = 1922+h.
   */
  override fun hashCode(): Int {
    var result = totalCount
    result = 31 * result + (edges?.hashCode() ?: 0)
    result = 31 * result + pageInfo.hashCode()
    return result
  }

  private companion object {
    lateinit var pageInfoName: String
    lateinit var pageInfoLabel: String
    lateinit var edgesLabel: String
    lateinit var connectionPrefix: String

    init {
      val force = false
      initStrings(force)
    }

    fun initStrings(force: Boolean) {
      if (force) {
        initStrings(false)
      }
      connectionPrefix = StringsData.decode("")
      edgesLabel = StringsData.decode("")
      pageInfoName = StringsData.decode("")
      pageInfoLabel = StringsData.decode("")
    }
  }
}
