/*
 * Holds a type name and three optional section treatments, and gives them value equality, hashing
 * and a text form. The init block copies the constructor arguments into fields. The companion
 * decodes the text pieces that toString joins, and does this when the class is initialized, before
 * any instance can be printed.
 */
package app.graphql5

class HomeSections(
  __typename: String,
  pinotStandardSectionTreatment: StringFragmentData?,
  pinotMultiHeadlineSectionTreatment: FieldsFragmentData?,
  pinotBillboardSectionTreatment: SingleValueData?
) {
  val __typename: String

  val standardSectionTreatment: StringFragmentData?

  val multiHeadlineSectionTreatment: FieldsFragmentData?

  val billboardSectionTreatment: SingleValueData?

  init {
    this.__typename = __typename
    this.standardSectionTreatment = pinotStandardSectionTreatment
    this.multiHeadlineSectionTreatment = pinotMultiHeadlineSectionTreatment
    this.billboardSectionTreatment = pinotBillboardSectionTreatment
  }

  /**
   * Fields are combined in declaration order with multiplier 31, and a null treatment counts as 0,
   * so with all three null the result is 29791 times the type name's hash, wrapping on Int
   * overflow.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (standardSectionTreatment?.hashCode() ?: 0)
    result = 31 * result + (multiHeadlineSectionTreatment?.hashCode() ?: 0)
    result = 31 * result + (billboardSectionTreatment?.hashCode() ?: 0)
    return result
  }

  /**
   * Equal only when every field matches by its own equals, and two null treatments count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HomeSections) return false
    if (__typename != other.__typename) return false
    if (standardSectionTreatment != other.standardSectionTreatment) return false
    if (multiHeadlineSectionTreatment != other.multiHeadlineSectionTreatment) return false
    if (billboardSectionTreatment != other.billboardSectionTreatment) return false
    return true
  }

  override fun toString(): String {
    // String concatenation prints a null treatment as "null".
    return toStringPrefix +
        __typename +
        multiHeadlineSeparator +
        standardSectionTreatment +
        standardSeparator +
        multiHeadlineSectionTreatment +
        billboardSeparator +
        billboardSectionTreatment +
        ')'
  }

  companion object {
    lateinit var __typenameNullMessage: String

    lateinit var standardSeparator: String

    lateinit var billboardSeparator: String

    lateinit var multiHeadlineSeparator: String

    lateinit var toStringPrefix: String

    // Decodes the text used by toString and the null checks.
    @JvmStatic
    @JvmOverloads
    fun initStrings(alreadyInit: Boolean = false) {
      // Passing true first runs the default call and then assigns every string again, so each
      // assignment happens twice and the second wins.
      if (alreadyInit) {
        initStrings()
      }
      __typenameNullMessage = StringsData.decode("")
      standardSeparator = StringsData.decode("")
      billboardSeparator = StringsData.decode("")
      multiHeadlineSeparator = StringsData.decode("")
      toStringPrefix = StringsData.decode("")
    }

    init {
      initStrings()
    }
  }
}
