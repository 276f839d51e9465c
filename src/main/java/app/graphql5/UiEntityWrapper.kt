/*
 * Pairs a type name with required UI entity component data. It gives value equality over both
 * fields and a text form built from companion strings. Those strings are filled from t5.Ne once
 * the class loads.
 */
package app.graphql5

public class UiEntityWrapper(
  public val __typename: String,
  public val pinotUIEntity: ComponentData,
) {
  public companion object {
    public lateinit var headerText: String

    public lateinit var separatorText: String

    public lateinit var entityArgName: String

    public lateinit var typenameArgName: String

    init {initStrings()}

    public fun initStrings(reinit: Boolean = false) {
      // With reinit true, the nested default call assigns every string first, and the lines below
      // assign them again.
      if (reinit) initStrings()
      this.entityArgName =    t5.Ne("")
      this.separatorText =          t5.Ne("")
      this.typenameArgName =    t5.Ne("")
      this.headerText = t5.Ne("")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UiEntityWrapper) return false
    if (__typename != other.__typename) return false
    if (pinotUIEntity != other.pinotUIEntity) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // For a type-name hash h and entity hash e, the result is 31*h + e, and any Int overflow wraps
    // around.
    result = 31 * result + pinotUIEntity.hashCode()
    return result
  }

  override fun toString() = "$headerText$__typename$separatorText$pinotUIEntity)"
}
