/*
 * Wraps one optional artwork link as a value object: equality and hash depend only on that link,
 * and toString uses a prefix that the companion loads through StringsData when the class is first
 * initialized.
 */
package app.graphql5

class ArtworkHolder(
  val artwork: LinkUrl?,
) {
  companion object {
    @JvmStatic
    fun initStrings(isNew: Boolean) {
      if (isNew) initStrings(false)
      prefix = StringsData.decode("")
    }

    init {
      initStrings(false)
    }

    private lateinit var prefix: String
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ArtworkHolder) return false
    if (artwork != other.artwork) return false
    return true
  }

  override fun hashCode(): Int {
    // A null artwork hashes to 0, so any two holders without artwork are equal and share a hash.
    val result = artwork?.hashCode() ?: 0
    return result
  }

  override fun toString(): String {
    val sb = StringBuilder(prefix)
    sb.append(artwork)
    sb.append(')')
    val result = sb.toString()
    return result
  }
}
