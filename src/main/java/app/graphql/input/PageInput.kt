/*
 * Holds five optional fields of a paging input, each defaulting to Optional.Absent so callers set
 * only the ones they need. equals, hashCode and toString cover the same five fields in the same
 * order. toString reads label strings that the companion's init block decodes before any instance
 * can use them.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional
import util.HashCombiner2
import util.StringJoiner

class PageInput(
  first: Optional<*> = Optional.Absent,
  second: Optional<*> = Optional.Absent,
  third: Optional<*> = Optional.Absent,
  fourth: Optional<*> = Optional.Absent,
  fifth: Optional<*> = Optional.Absent
) {
  val first: Optional<*> = first
  val second: Optional<*> = second
  val third: Optional<*> = third
  val fourth: Optional<*> = fourth
  val fifth: Optional<*> = fifth

  /**
   * Seeds the result with first's hash times 31, threads it through HashCombiner2.combine for
   * second to fourth, then adds fifth's hash unscaled; a first hash of 2 gives a seed of 62. A
   * field added to equals must also be added here, or equal objects could hash differently.
   */
  override fun hashCode(): Int {
    var result = first.hashCode() * 31
    result = HashCombiner2.combine(second, result, 31)
    result = HashCombiner2.combine(third, result, 31)
    result = HashCombiner2.combine(fourth, result, 31)
    return fifth.hashCode() + result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PageInput) return false
    if (first != other.first) return false
    if (second != other.second) return false
    if (third != other.third) return false
    if (fourth != other.fourth) return false
    if (fifth != other.fifth) return false
    return true
  }

  override fun toString(): String {
    return StringJoiner.join(
        StringBuilder(prefixText)
            .append(first).append(secondLabel)
            .append(second).append(thirdLabel)
            .append(third).append(fourthLabel)
            .append(fourth).append(fifthLabel),
        fifth, ')'
    )
  }

  companion object {
    private lateinit var prefixText: String

    private lateinit var secondLabel: String

    private lateinit var thirdLabel: String

    private lateinit var fourthLabel: String

    private lateinit var fifthLabel: String

    init {
      initStrings()
    }

    /**
     * Decodes the text used by [toString].
     */
    @JvmStatic
    fun initStrings(
        ignoreOtherSourceSet: Boolean = false,
    ) {
      if (ignoreOtherSourceSet) {
        app.graphql.input.PageInput.initStrings(ignoreOtherSourceSet = false)
      }
      prefixText = StringDecoder.decode("")
      secondLabel = StringDecoder.decode("")
      thirdLabel = StringDecoder.decode("")
      fourthLabel = StringDecoder.decode("")
      fifthLabel = StringDecoder.decode("")
    }
  }
}
