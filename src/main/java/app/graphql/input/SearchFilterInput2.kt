/*
 * Holds twenty-three optional values as an immutable input object in which every field defaults to
 * Optional.Absent, so callers can pass by name only the fields they set. toString lays the fields
 * out in declaration order between a companion prefix, twenty-two companion separators and a
 * closing ')'. equals and hashCode visit the same twenty-three fields, so equal instances share a
 * hash code.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

/**
 * Every default is the single Optional.Absent object, so two instances built with no arguments are
 * equal and hash alike. Positional arguments bind in order from optionA to optionW.
 */
class SearchFilterInput2(
    val optionA: Optional<Any?> = Optional.Absent,
    val optionB: Optional<Any?> = Optional.Absent,
    val optionC: Optional<Any?> = Optional.Absent,
    val optionD: Optional<Any?> = Optional.Absent,
    val optionE: Optional<Any?> = Optional.Absent,
    val optionF: Optional<Any?> = Optional.Absent,
    val optionG: Optional<Any?> = Optional.Absent,
    val optionH: Optional<Any?> = Optional.Absent,
    val optionI: Optional<Any?> = Optional.Absent,
    val optionJ: Optional<Any?> = Optional.Absent,
    val optionK: Optional<Any?> = Optional.Absent,
    val optionL: Optional<Any?> = Optional.Absent,
    val optionM: Optional<Any?> = Optional.Absent,
    val optionN: Optional<Any?> = Optional.Absent,
    val optionO: Optional<Any?> = Optional.Absent,
    val optionP: Optional<Any?> = Optional.Absent,
    val optionQ: Optional<Any?> = Optional.Absent,
    val optionR: Optional<Any?> = Optional.Absent,
    val optionS: Optional<Any?> = Optional.Absent,
    val optionT: Optional<Any?> = Optional.Absent,
    val optionU: Optional<Any?> = Optional.Absent,
    val optionV: Optional<Any?> = Optional.Absent,
    val optionW: Optional<Any?> = Optional.Absent,
) {
  override fun toString(): String {
    // Appends the first eleven fields, each followed by its own separator, with separatorK after
    // optionK; the chain goes on below from optionL.
    val builder = StringBuilder(prefix)
        .append(optionA)
        .append(separatorA)
        .append(optionB)
        .append(separatorB)
        .append(optionC)
        .append(separatorC)
        .append(optionD)
        .append(separatorD)
        .append(optionE)
        .append(separatorE)
        .append(optionF)
        .append(separatorF)
        .append(optionG)
        .append(separatorG)
        .append(optionH)
        .append(separatorH)
        .append(optionI)
        .append(separatorI)
        .append(optionJ)
        .append(separatorJ)
        .append(optionK)
        .append(separatorK)
    // Continues from optionL to optionW. separatorV after optionV is the last separator, and
    // optionW is followed only by ')'. A new field needs both a companion separator and an append
    // pair here, kept in declaration order.
    return builder
        .append(optionL)
        .append(separatorL)
        .append(optionM)
        .append(separatorM)
        .append(optionN)
        .append(separatorN)
        .append(optionO)
        .append(separatorO)
        .append(optionP)
        .append(separatorP)
        .append(optionQ)
        .append(separatorQ)
        .append(optionR)
        .append(separatorR)
        .append(optionS)
        .append(separatorS)
        .append(optionT)
        .append(separatorT)
        .append(optionU)
        .append(separatorU)
        .append(optionV)
        .append(separatorV)
        .append(optionW)
        .append(')')
        .toString()

  }

  /**
   * Any argument that is not a SearchFilterInput2, null included, returns false before a field is
   * read. After that the fields are checked from optionA to optionW, stopping at the first
   * mismatch.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchFilterInput2) return false
    if (optionA != other.optionA) return false
    if (optionB != other.optionB) return false
    if (optionC != other.optionC) return false
    if (optionD != other.optionD) return false
    if (optionE != other.optionE) return false
    if (optionF != other.optionF) return false
    if (optionG != other.optionG) return false
    if (optionH != other.optionH) return false
    if (optionI != other.optionI) return false
    if (optionJ != other.optionJ) return false
    if (optionK != other.optionK) return false
    if (optionL != other.optionL) return false
    if (optionM != other.optionM) return false
    if (optionN != other.optionN) return false
    if (optionO != other.optionO) return false
    if (optionP != other.optionP) return false
    if (optionQ != other.optionQ) return false
    if (optionR != other.optionR) return false
    if (optionS != other.optionS) return false
    if (optionT != other.optionT) return false
    if (optionU != other.optionU) return false
    if (optionV != other.optionV) return false
    if (optionW != other.optionW) return false
    return true
  }

  override fun hashCode(): Int {
    // Multiplies the running value by 31 before adding each next field's hash, wrapping on Int
    // overflow, so order matters. Hashes 1 then 2 give 33 after the second step, while 2 then 1
    // give 63.
    var result = optionA.hashCode()
    result = result * 31 + optionB.hashCode()
    result = result * 31 + optionC.hashCode()
    result = result * 31 + optionD.hashCode()
    result = result * 31 + optionE.hashCode()
    result = result * 31 + optionF.hashCode()
    result = result * 31 + optionG.hashCode()
    result = result * 31 + optionH.hashCode()
    result = result * 31 + optionI.hashCode()
    result = result * 31 + optionJ.hashCode()
    result = result * 31 + optionK.hashCode()
    result = result * 31 + optionL.hashCode()
    result = result * 31 + optionM.hashCode()
    result = result * 31 + optionN.hashCode()
    result = result * 31 + optionO.hashCode()
    result = result * 31 + optionP.hashCode()
    result = result * 31 + optionQ.hashCode()
    result = result * 31 + optionR.hashCode()
    result = result * 31 + optionS.hashCode()
    result = result * 31 + optionT.hashCode()
    result = result * 31 + optionU.hashCode()
    result = result * 31 + optionV.hashCode()
    result = result * 31 + optionW.hashCode()
    return result
  }

  companion object {
    /**
     * Computed once for the class; separatorA to separatorV follow optionA to optionV respectively
     * in toString.
     */
    private val prefix: String = decode("")

    private val separatorA: String = decode("")

    private val separatorB: String = decode("")

    private val separatorC: String = decode("")

    private val separatorD: String = decode("")

    private val separatorE: String = decode("")

    private val separatorF: String = decode("")

    private val separatorG: String = decode("")

    private val separatorH: String = decode("")

    private val separatorI: String = decode("")

    private val separatorJ: String = decode("")

    private val separatorK: String = decode("")

    private val separatorL: String = decode("")

    private val separatorM: String = decode("")

    private val separatorN: String = decode("")

    private val separatorO: String = decode("")

    private val separatorP: String = decode("")

    private val separatorQ: String = decode("")

    private val separatorR: String = decode("")

    private val separatorS: String = decode("")

    private val separatorT: String = decode("")

    private val separatorU: String = decode("")

    /**
     * No separator exists for optionW because toString closes with ')' directly after it.
     */
    private val separatorV: String = decode("")
  }
}
