/*
 * Holds one stat: a definition name, a value and an aggregated value. It has field-wise equality
 * and hashing, and a toString built with a StringBuilder from strings the companion decodes when
 * the class is initialized.
 */
package app.graphql5

class StatValue(
  val statDefinitionName: String,
  val statValue: Int,
  val aggregatedStatValue: Int
) {
  /**
   * With name hash h, statValue 2 and aggregatedStatValue 5 give 961*h + 31*2 + 5 = 961*h + 67.
   */
  override fun hashCode(): Int {
    var result = statDefinitionName.hashCode()
    result = 31 * result + statValue.hashCode()
    result = 31 * result + aggregatedStatValue.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatValue) return false
    if (statDefinitionName != other.statDefinitionName) return false
    if (statValue != other.statValue) return false
    if (aggregatedStatValue != other.aggregatedStatValue) return false
    return true
  }

  override fun toString(): String {
    // Both Ints are appended as decimal text between the decoded separators, and ')' closes the
    // text.
    return buildString {
        append(toStringPrefix)
        append(statDefinitionName)
        append(statValueSeparator)
        append(statValue)
        append(aggregatedStatValueSeparator)
        append(aggregatedStatValue)
        append(')')
    }
  }

  companion object {
    lateinit var statDefinitionNameNullMessage: String

    lateinit var statValueSeparator: String

    lateinit var aggregatedStatValueSeparator: String

    lateinit var toStringPrefix: String

    val closeSeparator: String = StringsData.decode("")

    // Decodes the text used by toString and the null checks.
    @JvmStatic
    @JvmOverloads
    fun initStrings(alreadyInit: Boolean = false) {
      // Passing true runs the default call first, so every string is assigned twice.
      if (alreadyInit) {
        initStrings()
      }
      toStringPrefix = StringsData.decode("")
      statValueSeparator = StringsData.decode("")
      statDefinitionNameNullMessage = StringsData.decode("")
      aggregatedStatValueSeparator = StringsData.decode("")
    }

    init {
      initStrings()
    }
  }
}
