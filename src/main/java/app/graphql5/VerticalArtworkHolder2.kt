/*
 * Holds one optional TypedImage. Equality follows that field, and hashCode is its hash or 0 when
 * it is absent, so two empty holders are equal and share hash 0.
 */
package app.graphql5

class VerticalArtworkHolder2(
  val verticalArtwork: TypedImage?,
) {
  override fun equals(`other`: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is VerticalArtworkHolder2) {
      return false
    }
    if (this.verticalArtwork != other.verticalArtwork) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = verticalArtwork?.hashCode() ?: 0

  /**
   * An absent image prints as null between the prefix and the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(verticalArtwork).append(')').toString()

  companion object {
    lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    fun initStrings(initFirst: Boolean) {
      if (initFirst) initStrings(false)
      toStringPrefix = StringsData.decode("")
    }
  }
}
