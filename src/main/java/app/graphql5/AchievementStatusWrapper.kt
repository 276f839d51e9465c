/*
 * Holds a type name together with achievement-status fragment data. Equality and hashing cover
 * both fields, and the text form is built from companion strings. The companion fills its four
 * strings from t5.Ne when the class first loads, so toString can read them without a lateinit
 * failure.
 */
package app.graphql5

public class AchievementStatusWrapper(
  public val __typename: String,
  public val achievementStatus: FragmentData,
) {
  public companion object {
    public lateinit var typenameArgName: String

    public lateinit var achievementArgName: String

    public lateinit var separatorText: String

    public lateinit var headerText: String

    init {initStrings()}

    public fun initStrings(reinit: Boolean = false) {
      // With reinit true, the nested call (default false) makes the assignments once, and the
      // lines below make them again.
      if (reinit) initStrings()
      this.separatorText =          t5.Ne("")
      this.achievementArgName =    t5.Ne("")
      this.headerText = t5.Ne("")
      this.typenameArgName =    t5.Ne("")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AchievementStatusWrapper) return false
    if (__typename != other.__typename) return false
    if (achievementStatus != other.achievementStatus) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + achievementStatus.hashCode()
    return result
  }

  override fun toString() = "$headerText$__typename$separatorText$achievementStatus)"
}
