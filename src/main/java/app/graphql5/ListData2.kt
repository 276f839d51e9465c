/*
 * Holds a paged list fragment: a count, an optional list of CursorEdge values and a required
 * FullPageInfo. equals and hashCode compare all three values, and toString uses labels decoded by
 * the companion on first use or on a later loadStrings call.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class ListData2(
  val count: Int,
  val items: List<CursorEdge>?,
  val pageInfo: FullPageInfo,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ListData2) return false
    if (count != other.count) return false
    if (items != other.items) return false
    if (pageInfo != other.pageInfo) return false

    return true
  }

  /**
   * Example: count 2, items null and pageInfo hash h give 31 * (31 * 2 + 0) + h = 1922 + h.
   */
  override fun hashCode(): Int {
    var __result = 0
    __result = 31 * __result + count.hashCode()
    __result = 31 * __result + (items?.hashCode() ?: 0)
    __result = 31 * __result + pageInfo.hashCode()
    return __result
  }

  override fun toString(): String =
      StringBuilder(prefix).append(count).append(itemsLabel).append(items).append(pageInfoLabel)
          .append(pageInfo).append(')').toString()

  /**
   * The lateinit labels throw UninitializedPropertyAccessException if read before loadStrings has
   * set them; the init block runs loadStrings(false), so toString finds them set.
   */
  companion object {
    private lateinit var pageInfoParamName: String
    val nullCheckMessage: String = StringsData.decode("")

    private lateinit var pageInfoLabel: String

    private lateinit var itemsLabel: String

    private lateinit var prefix: String

    init {
      loadStrings(false)
    }

    /**
     * Decodes the strings used by toString.
     */
    @JvmStatic
    fun loadStrings(reload: Boolean) {
      if (reload) {
        loadStrings(false)
      }
      pageInfoParamName = StringsData.decode("")
      pageInfoLabel = StringsData.decode("")
      itemsLabel = StringsData.decode("")
      prefix = StringsData.decode("")
    }
  }
}
