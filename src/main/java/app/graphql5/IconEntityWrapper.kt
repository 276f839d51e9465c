/*
 * Pairs a type name with an optional icon entity treatment fragment. It gives value equality over
 * both fields and a text form built from companion strings. Those strings are assigned from t5.Ne
 * when the class loads, before any toString call.
 */
package app.graphql5

public class IconEntityWrapper(
  public val __typename: String,
  public val pinotAppIconEntityTreatmentFragment: ProfileFragmentData?,
) {
  public companion object {
    public lateinit var headerText: String

    public lateinit var separatorText: String

    public lateinit var typenameArgName: String

    init {initStrings()}

    public fun initStrings(reinit: Boolean = false) {
      // Passing reinit true makes the assignments run twice, first through the nested default
      // call.
      if (reinit) initStrings()
      this.typenameArgName =    t5.Ne("")
      this.separatorText =          t5.Ne("")
      this.headerText = t5.Ne("")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is IconEntityWrapper) return false
    if (__typename != other.__typename) return false
    if (pinotAppIconEntityTreatmentFragment != other.pinotAppIconEntityTreatmentFragment) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null fragment adds 0, so the hash is then just 31 times the type-name hash.
    result = 31 * result + (pinotAppIconEntityTreatmentFragment?.hashCode() ?: 0)
    return result
  }

  override fun toString() = "$headerText$__typename$separatorText$pinotAppIconEntityTreatmentFragment)"
}
