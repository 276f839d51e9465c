/*
 * Holds seven optional fields of a search input with no defaults, so callers must pass
 * Optional.Absent explicitly for unused ones. equals, hashCode and toString walk the fields from
 * first to seventh in the same order. toString interleaves them with labels decoded in the
 * companion's init block, then passes seventh and ')' to StringJoiner.join.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional
import util.HashCombiner2
import util.StringJoiner

class SearchInput(
  val first: Optional<*>,
  val second: Optional<*>,
  val third: Optional<*>,
  val fourth: Optional<*>,
  val fifth: Optional<*>,
  val sixth: Optional<*>,
  val seventh: Optional<*>
) {
  /**
   * First's hash times 31 seeds the result, second through sixth each pass through
   * HashCombiner2.combine with multiplier 31, and seventh's hash is added without scaling; a first
   * hash of 1 gives a seed of 31. Keep this in step with equals.
   */
  override fun hashCode(): Int {
    var result = first.hashCode() * 31
    result = HashCombiner2.combine(second, result, 31)
    result = HashCombiner2.combine(third, result, 31)
    result = HashCombiner2.combine(fourth, result, 31)
    result = HashCombiner2.combine(fifth, result, 31)
    result = HashCombiner2.combine(sixth, result, 31)
    return seventh.hashCode() + result
  }

  /**
   * Returns true at once for the same instance, otherwise compares fields in declaration order and
   * returns false at the first mismatch.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchInput) return false
    if (first != other.first) return false
    if (second != other.second) return false
    if (third != other.third) return false
    if (fourth != other.fourth) return false
    if (fifth != other.fifth) return false
    if (sixth != other.sixth) return false
    if (seventh != other.seventh) return false
    return true
  }

  override fun toString(): String {
    return StringJoiner.join(
        StringBuilder(prefixText)
            .append(first).append(secondLabel)
            .append(second).append(thirdLabel)
            .append(third).append(fourthLabel)
            .append(fourth).append(fifthLabel)
            .append(fifth).append(sixthLabel)
            .append(sixth).append(seventhLabel),
        seventh, ')'
    )
  }

  companion object {
    private lateinit var prefixText: String

    private lateinit var secondLabel: String

    private lateinit var thirdLabel: String

    private lateinit var fourthLabel: String

    private lateinit var fifthLabel: String

    private lateinit var sixthLabel: String

    private lateinit var seventhLabel: String

    /**
     * Assigns all seven label strings when the class is initialized, so they exist before any
     * toString call reads them.
     */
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
        app.graphql.input.SearchInput.initStrings(ignoreOtherSourceSet = false)
      }
      prefixText = StringDecoder.decode("")
      secondLabel = StringDecoder.decode("")
      thirdLabel = StringDecoder.decode("")
      fourthLabel = StringDecoder.decode("")
      fifthLabel = StringDecoder.decode("")
      sixthLabel = StringDecoder.decode("")
      seventhLabel = StringDecoder.decode("")
    }
  }
}
