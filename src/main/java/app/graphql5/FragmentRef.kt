/*
 * Pairs a type name with an optional ProfileData fragment and compares instances by both values.
 * Its toString labels come from the companion, decoded through StringsData.decode when the
 * companion is first initialised and again on any later loadStrings call.
 */
package app.graphql5

class FragmentRef(
  val __typename: String,
  val pinotMultiHeadlineSectionTreatmentFragment: ProfileData?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FragmentRef) return false
    if (__typename != other.__typename) return false
    if (pinotMultiHeadlineSectionTreatmentFragment != other.pinotMultiHeadlineSectionTreatmentFragment) return false

    return true
  }

  /**
   * Folds the two hashes with multiplier 31; when the fragment is null the result is 31 *
   * __typename.hashCode().
   */
  override fun hashCode(): Int {
    var __result = 0
    __result = 31 * __result + __typename.hashCode()
    __result = 31 * __result + (pinotMultiHeadlineSectionTreatmentFragment?.hashCode() ?: 0)
    return __result
  }

  override fun toString(): String =
      StringBuilder(prefix).append(__typename).append(fragmentLabel)
          .append(pinotMultiHeadlineSectionTreatmentFragment).append(')').toString()

  companion object {
    private lateinit var typenameParamName: String

    private lateinit var prefix: String

    private lateinit var fragmentLabel: String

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
      typenameParamName = StringsData.decode("")
      prefix = StringsData.decode("")
      fragmentLabel = StringsData.decode("")
    }
  }
}
