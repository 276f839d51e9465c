/*
 * Holds a fragment made of a required id, an optional AchievementEdge and a required
 * AchievementStatusWrapper, compared and hashed by all three. toString puts labels that the
 * companion decodes through StringsData.decode before the values; the companion decodes them on
 * first initialisation and again on each loadStrings call.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class SectionData(
  val id: String,
  val edge: AchievementEdge?,
  val status: AchievementStatusWrapper,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SectionData) return false
    if (id != other.id) return false
    if (edge != other.edge) return false
    if (status != other.status) return false

    return true
  }

  /**
   * Example: with edge null, the fold gives 31 * (31 * id.hashCode()) + status.hashCode(), that is
   * 961 * id.hashCode() + status.hashCode().
   */
  override fun hashCode(): Int {
    var __result = 0
    __result = 31 * __result + id.hashCode()
    __result = 31 * __result + (edge?.hashCode() ?: 0)
    __result = 31 * __result + status.hashCode()
    return __result
  }

  override fun toString(): String =
      StringBuilder(prefix).append(id).append(edgeLabel).append(edge).append(statusLabel).append(status)
          .append(')').toString()

  companion object {
    private lateinit var idParamName: String

    private lateinit var edgeLabel: String

    private lateinit var statusLabel: String

    private lateinit var statusParamName: String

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
      idParamName = StringsData.decode("")
      edgeLabel = StringsData.decode("")
      statusLabel = StringsData.decode("")
      statusParamName = StringsData.decode("")
      prefix = StringsData.decode("")
    }
  }
}
