/*
 * Holds a page's start and end cursors, both nullable, and flags for whether pages exist after or
 * before it. It has value equality over all four fields and a text form joined by companion
 * separator strings loaded from t5.Ne.
 */
package app.graphql5

public class PageInfo(
  public val startCursor: String?,
  public val endCursor: String?,
  public val hasNextPage: Boolean,
  public val hasPreviousPage: Boolean,
) {
  public companion object {
    public lateinit var headerText: String

    public lateinit var startEndSeparator: String

    public lateinit var nextPageSeparator: String

    public lateinit var previousPageSeparator: String

    init {initStrings()}

    public fun initStrings(reinit: Boolean = false) {
      if (reinit) initStrings()
      this.startEndSeparator =          t5.Ne("")
      this.headerText = t5.Ne("")
      this.previousPageSeparator =         t5.Ne("")
      this.nextPageSeparator =    t5.Ne("")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PageInfo) return false
    if (startCursor != other.startCursor) return false
    if (endCursor != other.endCursor) return false
    if (hasNextPage != other.hasNextPage) return false
    if (hasPreviousPage != other.hasPreviousPage) return false
    return true
  }

  override fun hashCode(): Int {
    // Example: both cursors null, hasNextPage true and hasPreviousPage false give 0, then 0, then
    // 31*0+1 = 1, then 31*1+0 = 31.
    var result = startCursor?.hashCode() ?: 0
    result = 31 * result + (endCursor?.hashCode() ?: 0)
    result = 31 * result + (if (hasNextPage) 1 else 0)
    result = 31 * result + (if (hasPreviousPage) 1 else 0)
    return result
  }

  /**
   * The cursors print as "null" when absent, and the flags print as true or false.
   */
  override fun toString() = "$headerText${startCursor}$startEndSeparator$endCursor$nextPageSeparator$hasNextPage$previousPageSeparator$hasPreviousPage)"
}
