/*
 * Holds eight Apollo Optional values as an input record whose equality, hash and text form come
 * from those values alone. hashCode and equals both walk the fields in declaration order, so two
 * records that are equal always hash alike. toString builds its text from strings held in the
 * companion object. The companion's init block fills those strings through StringDecoder.decode
 * when the class is first initialized, so they are set before any instance can be printed.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

/**
 * No parameter has a default, so each call site must supply all eight Optional values, including
 * the Absent ones.
 */
public class OptionalRecordInput(
  public val option01: Optional<String>,
  public val option02: Optional<Int>,
  public val option03: Optional<Any?>,
  public val option04: Optional<String>,
  public val option05: Optional<Any?>,
  public val option06: Optional<Int>,
  public val option07: Optional<Int>,
  public val option08: Optional<Any?>,
) {
  /**
   * Folds each field's hash into result by multiplying by 31 and adding, in field order, and Int
   * overflow wraps silently. For example, if option01 hashes to 1 and option02 hashes to 2, result
   * is 31 × 1 + 2 = 33 after the second step, so swapping two values changes the hash.
   */
  override fun hashCode(): Int {
    var result = option01.hashCode()
    result = 31 * result + option02.hashCode()
    result = 31 * result + option03.hashCode()
    result = 31 * result + option04.hashCode()
    result = 31 * result + option05.hashCode()
    result = 31 * result + option06.hashCode()
    result = 31 * result + option07.hashCode()
    result = 31 * result + option08.hashCode()
    return result
  }

  /**
   * The identity check skips all comparisons when both sides are the same object. After that,
   * fields are compared pairwise with each Optional's own equals, and the method returns false at
   * the first mismatch.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OptionalRecordInput) return false

    if (option01 != other.option01) return false
    if (option02 != other.option02) return false
    if (option03 != other.option03) return false
    if (option04 != other.option04) return false
    if (option05 != other.option05) return false
    if (option06 != other.option06) return false
    if (option07 != other.option07) return false
    if (option08 != other.option08) return false

    return true
  }

  /**
   * Writes toStringPrefix, then each value followed by the label of the next field, so the labels
   * act as separators. The last value is closed by ')' rather than by a label.
   */
  override fun toString(): String {
    val sb = StringBuilder(toStringPrefix)

    sb.append(option01).append(option02Label)
    sb.append(option02).append(option03Label)
    sb.append(option03).append(option04Label)
    sb.append(option04).append(option05Label)
    sb.append(option05).append(option06Label)
    sb.append(option06).append(option07Label)
    sb.append(option07).append(option08Label)
    sb.append(option08).append(')')
    return sb.toString()
  }

  public companion object {
    private lateinit var option06Name: String

    private lateinit var option05Name: String

    private lateinit var option01Name: String

    private lateinit var option07Name: String

    private lateinit var option08Name: String

    private lateinit var toStringPrefix: String

    private lateinit var option02Label: String

    private lateinit var option06Label: String

    private lateinit var option08Label: String

    private lateinit var option07Label: String

    private lateinit var option02Name: String

    private lateinit var option04Name: String

    private lateinit var option03Name: String

    private lateinit var option03Label: String

    private lateinit var option05Label: String

    private lateinit var option04Label: String

    /**
     * Assigns every companion string from its own StringDecoder.decode call. The Label fields and
     * toStringPrefix are the ones toString appends.
     */
    public fun initStrings(firstInit: Boolean) {

      if (firstInit) {
        // a true flag runs the decoding once more beforehand
        OptionalRecordInput.initStrings(false)
      }

      OptionalRecordInput.option08Label = StringDecoder.decode(
        ""
      )

      OptionalRecordInput.option02Name = StringDecoder.decode(
        ""
      )

      OptionalRecordInput.option02Label = StringDecoder.decode(
        ""
      )

      OptionalRecordInput.option06Label = StringDecoder.decode(
        ""
      )

      OptionalRecordInput.option08Name = StringDecoder.decode(
        ""
      )

      OptionalRecordInput.option03Name = StringDecoder.decode(
        ""
      )

      OptionalRecordInput.option06Name = StringDecoder.decode(
        ""
      )

      OptionalRecordInput.option07Name = StringDecoder.decode(
        ""
      )

      OptionalRecordInput.option04Name = StringDecoder.decode(
        ""
      )

      OptionalRecordInput.option03Label = StringDecoder.decode(
        ""
      )

      OptionalRecordInput.option07Label = StringDecoder.decode(
        ""
      )

      OptionalRecordInput.toStringPrefix = StringDecoder.decode(
        ""
      )

      OptionalRecordInput.option05Label = StringDecoder.decode(
        ""
      )

      OptionalRecordInput.option01Name = StringDecoder.decode(
        ""
      )

      OptionalRecordInput.option05Name = StringDecoder.decode(
        ""
      )

      OptionalRecordInput.option04Label = StringDecoder.decode(
        ""
      )
    }

    /**
     * Runs as part of class initialization with firstInit false, so every lateinit string is
     * assigned before any instance exists. Because of that, toString never sees one of them unset.
     */
    init
    {

      initStrings(false)
    }
  }
}
