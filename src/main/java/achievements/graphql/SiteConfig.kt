/*
 * Pairs a site key with a timeout in milliseconds, and compares and hashes both fields. toString
 * prints them after a decoded prefix and separator via StringJoiner.appendTo.
 */
package achievements.graphql

import util.StringJoiner

data class SiteConfig(
  val siteKey: String,
  val timeoutMs: Int
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SiteConfig) return false

    if (siteKey != other.siteKey) return false
    if (timeoutMs != other.timeoutMs) return false

    return true
  }

  override fun toString() = StringJoiner.appendTo(
      StringBuilder(configPrefix).append(siteKey).append(fieldSeparator), timeoutMs, ')')

  override fun hashCode(): Int {
    var result = siteKey.hashCode()
    // Int.hashCode is the value itself, so SiteConfig("k", 5000) hashes to 31 times the hash of
    // "k", plus 5000.
    result = 31 * result + timeoutMs.hashCode()
    return result
  }

  companion object {
    lateinit var configPrefix: String
    lateinit var fieldSeparator: String
    lateinit var nullCheckMessage: String

    init {
      initStrings(false)
    }

    /** Decodes the string constants used by this class. */
    @JvmStatic
    fun initStrings(reinit: Boolean) {
      if(reinit) initStrings(false)
      nullCheckMessage = StringDecoder.decode("")
      fieldSeparator = StringDecoder.decode("")
      configPrefix = StringDecoder.decode("")
    }
  }
}
