/*
 * Fragment data that carries a type name and three optional sections, with field-wise equality,
 * hashing and a text form. The companion decodes the text pieces when the class is initialized, so
 * toString can join them directly.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

/**
 * Implementing Fragment.Data lets Apollo return this type as a fragment's data.
 */
class SectionsFragmentData(
  val typename: String,
  val standardSection: AggregatedStat2?,
  val multiHeadlineSection: TypenameWrapper?,
  val billboardSection: TypenameHolder?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SectionsFragmentData) return false
    if (typename != other.typename) return false
    if (standardSection != other.standardSection) return false
    if (multiHeadlineSection != other.multiHeadlineSection) return false
    if (billboardSection != other.billboardSection) return false
    return true
  }

  /**
   * With type name hash h and only billboardSection set, with hash b, the result is 29791*h + b,
   * since each null before it adds 0.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + (standardSection?.hashCode() ?: 0)
    result = 31 * result + (multiHeadlineSection?.hashCode() ?: 0)
    result = 31 * result + (billboardSection?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // Null sections appear as "null" in the joined text.
    return toStringPrefix +
        typename +
        multiHeadlineSeparator +
        standardSection +
        standardSeparator +
        multiHeadlineSection +
        billboardSeparator +
        billboardSection +
        ')'
  }

  companion object {
    lateinit var typenameNullMessage: String

    lateinit var standardSeparator: String

    lateinit var multiHeadlineSeparator: String

    lateinit var billboardSeparator: String

    lateinit var toStringPrefix: String

    // Decodes the text used by toString and the null checks.
    @JvmStatic
    @JvmOverloads
    fun initStrings(alreadyInit: Boolean = false) {
      // Passing true runs the default call first, so every string is assigned twice.
      if (alreadyInit) {
        initStrings()
      }
      typenameNullMessage = StringsData.decode("")
      multiHeadlineSeparator = StringsData.decode("")
      toStringPrefix = StringsData.decode("")
      standardSeparator = StringsData.decode("")
      billboardSeparator = StringsData.decode("")
    }

    init {
      initStrings()
    }
  }
}
