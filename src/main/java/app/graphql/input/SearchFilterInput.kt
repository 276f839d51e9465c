/*
 * Carries twenty-two Apollo Optional values, all typed Any?, as a filter input whose equality,
 * hash and text form derive from those values alone. hashCode, equals and toString each walk the
 * fields from option01 to option22. A field added to the constructor therefore has to be added to
 * all three, so that equal filters keep hashing alike and print in full. The text pieces toString
 * uses are lateinit strings in the companion object. initStrings fills them through
 * StringDecoder.decode, called from the companion's init block when the class is first
 * initialized, and any later call to initStrings reassigns every one of them.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

/**
 * Every parameter defaults to Optional.Absent, so callers pass by name only the fields they set.
 * SearchFilterInput() yields a filter whose twenty-two fields are all Absent, and any two such
 * filters are equal and share a hash.
 */
public class SearchFilterInput(
  public val option01: Optional<Any?> = Optional.Absent,
  public val option02: Optional<Any?> = Optional.Absent,
  public val option03: Optional<Any?> = Optional.Absent,
  public val option04: Optional<Any?> = Optional.Absent,
  public val option05: Optional<Any?> = Optional.Absent,
  public val option06: Optional<Any?> = Optional.Absent,
  public val option07: Optional<Any?> = Optional.Absent,
  public val option08: Optional<Any?> = Optional.Absent,
  public val option09: Optional<Any?> = Optional.Absent,
  public val option10: Optional<Any?> = Optional.Absent,
  public val option11: Optional<Any?> = Optional.Absent,
  public val option12: Optional<Any?> = Optional.Absent,
  public val option13: Optional<Any?> = Optional.Absent,
  public val option14: Optional<Any?> = Optional.Absent,
  public val option15: Optional<Any?> = Optional.Absent,
  public val option16: Optional<Any?> = Optional.Absent,
  public val option17: Optional<Any?> = Optional.Absent,
  public val option18: Optional<Any?> = Optional.Absent,
  public val option19: Optional<Any?> = Optional.Absent,
  public val option20: Optional<Any?> = Optional.Absent,
  public val option21: Optional<Any?> = Optional.Absent,
  public val option22: Optional<Any?> = Optional.Absent,
) {
  /**
   * A polynomial fold with multiplier 31 over all twenty-two fields in order, with Int overflow
   * wrapping silently. If every field is Absent and Absent hashes to a, result is a after the
   * first line, 32a after the second and 993a after the third (31 × 32a + a). The position of each
   * value therefore affects the hash, not only the set of values.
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
    result = 31 * result + option09.hashCode()
    result = 31 * result + option10.hashCode()
    result = 31 * result + option11.hashCode()
    result = 31 * result + option12.hashCode()
    result = 31 * result + option13.hashCode()
    result = 31 * result + option14.hashCode()
    result = 31 * result + option15.hashCode()
    result = 31 * result + option16.hashCode()
    result = 31 * result + option17.hashCode()
    result = 31 * result + option18.hashCode()
    result = 31 * result + option19.hashCode()
    result = 31 * result + option20.hashCode()
    result = 31 * result + option21.hashCode()
    result = 31 * result + option22.hashCode()
    return result
  }

  /**
   * Checks identity first, then the type, then each pair of fields with the Optional's own equals,
   * stopping at the first difference. Because hashCode reads exactly the same fields, any two
   * filters that pass here produce the same hash.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchFilterInput) return false

    if (option01 != other.option01) return false
    if (option02 != other.option02) return false
    if (option03 != other.option03) return false
    if (option04 != other.option04) return false
    if (option05 != other.option05) return false
    if (option06 != other.option06) return false
    if (option07 != other.option07) return false
    if (option08 != other.option08) return false
    if (option09 != other.option09) return false
    if (option10 != other.option10) return false
    if (option11 != other.option11) return false
    if (option12 != other.option12) return false
    if (option13 != other.option13) return false
    if (option14 != other.option14) return false
    if (option15 != other.option15) return false
    if (option16 != other.option16) return false
    if (option17 != other.option17) return false
    if (option18 != other.option18) return false
    if (option19 != other.option19) return false
    if (option20 != other.option20) return false
    if (option21 != other.option21) return false
    if (option22 != other.option22) return false

    return true
  }

  /**
   * Writes toStringPrefix, then each value followed by the label of the field after it, and closes
   * with ')'. Twenty-two values need only twenty-one separators, so the labels run from
   * option02Label to option22Label and the prefix stands in front of option01.
   */
  override fun toString(): String {
    val sb = StringBuilder(toStringPrefix)

    // Each Optional is appended through its own toString, so how an Absent or a Present value
    // reads in the output is decided by the Optional type.
    sb.append(option01).append(option02Label)
    sb.append(option02).append(option03Label)
    sb.append(option03).append(option04Label)
    sb.append(option04).append(option05Label)
    sb.append(option05).append(option06Label)
    sb.append(option06).append(option07Label)
    sb.append(option07).append(option08Label)
    sb.append(option08).append(option09Label)
    sb.append(option09).append(option10Label)
    sb.append(option10).append(option11Label)
    sb.append(option11).append(option12Label)
    sb.append(option12).append(option13Label)
    sb.append(option13).append(option14Label)
    sb.append(option14).append(option15Label)
    sb.append(option15).append(option16Label)
    sb.append(option16).append(option17Label)
    sb.append(option17).append(option18Label)
    sb.append(option18).append(option19Label)
    sb.append(option19).append(option20Label)
    sb.append(option20).append(option21Label)
    sb.append(option21).append(option22Label)
    sb.append(option22).append(')')
    return sb.toString()
  }

  /**
   * Holds twenty-two Name strings, twenty-one Label strings and toStringPrefix, all lateinit with
   * no initializer. Reading one before initStrings has assigned it throws
   * UninitializedPropertyAccessException.
   */
  public companion object {
    private lateinit var option07Name: String

    private lateinit var option06Name: String

    private lateinit var option18Name: String

    private lateinit var option16Name: String

    private lateinit var option04Name: String

    private lateinit var option17Name: String

    private lateinit var option02Label: String

    private lateinit var option08Name: String

    private lateinit var option21Name: String

    private lateinit var option19Name: String

    private lateinit var option13Name: String

    private lateinit var option02Name: String

    private lateinit var option20Name: String

    private lateinit var option10Name: String

    private lateinit var option12Name: String

    private lateinit var option09Name: String

    private lateinit var option15Name: String

    private lateinit var option01Name: String

    private lateinit var option22Name: String

    private lateinit var option14Name: String

    private lateinit var option21Label: String

    private lateinit var option14Label: String

    private lateinit var option10Label: String

    private lateinit var option22Label: String

    private lateinit var option15Label: String

    private lateinit var option13Label: String

    private lateinit var option05Label: String

    private lateinit var option03Label: String

    private lateinit var option20Label: String

    private lateinit var option08Label: String

    private lateinit var option06Label: String

    private lateinit var option19Label: String

    private lateinit var option16Label: String

    private lateinit var option18Label: String

    private lateinit var option17Label: String

    private lateinit var option04Label: String

    private lateinit var toStringPrefix: String

    private lateinit var option12Label: String

    private lateinit var option09Label: String

    private lateinit var option11Label: String

    private lateinit var option07Label: String

    /**
     * Assigns all forty-four companion strings, each exactly once per pass and each from its own
     * StringDecoder.decode call. The assignment order differs from the declaration order, which
     * has no effect because no assignment reads another field. With firstInit true the whole set
     * is assigned twice, and the values from the second pass are the ones kept.
     */
    public fun initStrings(firstInit: Boolean) {

      if (firstInit) {
        // a true flag runs the decoding once more beforehand
        SearchFilterInput.initStrings(false)
      }

      SearchFilterInput.option22Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option21Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option01Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option14Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option14Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option10Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option22Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option15Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option06Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option07Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option16Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option13Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option17Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option18Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option05Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option03Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option20Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option02Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option08Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option04Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option06Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option19Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option16Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option18Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option17Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option08Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option13Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option19Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option20Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option21Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option04Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option12Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.toStringPrefix = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option15Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option12Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option10Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option02Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option09Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option09Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option11Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option07Label = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option03Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option05Name = StringDecoder.decode(
        ""
      )

      SearchFilterInput.option11Name = StringDecoder.decode(
        ""
      )
    }

    /**
     * These three are declared after initStrings yet are still assigned by it. Lateinit fields
     * carry no initializer, so their place in the companion body does not change what the init
     * block finds when it runs.
     */
    private lateinit var option11Name: String

    private lateinit var option03Name: String

    private lateinit var option05Name: String

    /**
     * Runs once, as part of class initialization, with firstInit false, so each string is decoded
     * a single time before the first toString can read it.
     */
    init
    {

      initStrings(false)
    }
  }
}
