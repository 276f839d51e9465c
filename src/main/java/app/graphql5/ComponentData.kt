/*
 * Holds one fragment result with a required text and four optional nested values, and gives it
 * value semantics: equals and hashCode cover all five properties, so two instances built from the
 * same response compare equal. toString builds its output from labels that the companion decodes
 * through StringsData.decode when it is first initialised, and loadStrings can be called later to
 * decode them again.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class ComponentData(
  val text: String,
  val stats: DetailsData?,
  val info: ContainerData?,
  val meta: PairData?,
  val extras: ItemListData?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ComponentData) return false
    if (text != other.text) return false
    if (stats != other.stats) return false
    if (info != other.info) return false
    if (meta != other.meta) return false
    if (extras != other.extras) return false

    return true
  }

  /**
   * Standard 31-multiplier fold over the five properties in declaration order, with 0 for each
   * null; with only text set the result is text.hashCode() * 923521 (31^4).
   */
  override fun hashCode(): Int {
    var __result = 0
    __result = 31 * __result + text.hashCode()
    __result = 31 * __result + (stats?.hashCode() ?: 0)
    __result = 31 * __result + (info?.hashCode() ?: 0)
    __result = 31 * __result + (meta?.hashCode() ?: 0)
    __result = 31 * __result + (extras?.hashCode() ?: 0)
    return __result
  }

  /**
   * StringBuilder appends a null nested value as the text null, so absent values still show up in
   * the output.
   */
  override fun toString(): String =
      StringBuilder(prefix).append(text).append(statsLabel).append(stats).append(infoLabel).append(info)
          .append(metaLabel).append(meta).append(extrasLabel).append(extras).append(')').toString()

  companion object {
    private lateinit var statsLabel: String

    private lateinit var textParamName: String

    private lateinit var metaLabel: String

    private lateinit var prefix: String

    private lateinit var infoLabel: String

    private lateinit var extrasLabel: String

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
      statsLabel = StringsData.decode("")
      textParamName = StringsData.decode("")
      metaLabel = StringsData.decode("")
      prefix = StringsData.decode("")
      infoLabel = StringsData.decode("")
      extrasLabel = StringsData.decode("")
    }
  }
}
