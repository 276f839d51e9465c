/*
 * Holds a stat name with an integer total as a value: equality and hashing cover both fields, and
 * toString places them between text pieces that the companion decodes once, when the class is
 * initialised.
 */
package app.graphql5

public class AggregatedStat2(
  public val statName: String,
  public val aggregatedValue: Int,
) {
  override fun toString(): String = buildString {
      append(toStringPrefix)
      append(statName)
      append(toStringMiddle)
      append(aggregatedValue)
      append(')')
  }

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AggregatedStat2) return false
      if (statName != other.statName) return false
      if (aggregatedValue != other.aggregatedValue) return false

      return true
  }

  override fun hashCode(): Int {
      var result = statName.hashCode()
      // Int.hashCode() is the value itself, so a name hashing to h with a total of 5 yields 31*h +
      // 5.
      result = 31 * result + aggregatedValue.hashCode()
      return result
  }

  public companion object {
      lateinit var toStringPrefix: String
      lateinit var toStringMiddle: String
      lateinit var statNameMessage: String
      init {
          initStrings(false)
      }
      
      fun initStrings(reinit: Boolean) {
          if (reinit) {
              initStrings(false)
          }
          toStringPrefix = StringsData.decode("")
          toStringMiddle = StringsData.decode("")
          statNameMessage = StringsData.decode("")
      }
  }
}
