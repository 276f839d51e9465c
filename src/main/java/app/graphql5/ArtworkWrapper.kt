/*
 * Wraps one nullable artwork pair with value equality and a text form that starts with a companion
 * header string, set from t5.Ne when the class loads.
 */
package app.graphql5

public class ArtworkWrapper(
  public val artwork: KeyUrlPair?,
) {
  public companion object {
    public lateinit var headerText: String

    init {initStrings()}

    public fun initStrings(reinit: Boolean = false) {
      if (reinit) initStrings()

      this.headerText = t5.Ne("")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ArtworkWrapper) return false
    if (artwork != other.artwork) return false
    return true
  }

  override fun hashCode(): Int {
    // A null artwork hashes to 0, so two wrappers of null are equal and share that hash.
    var result = artwork?.hashCode() ?: 0
    return result
  }

  override fun toString() = "$headerText$artwork)"
}
