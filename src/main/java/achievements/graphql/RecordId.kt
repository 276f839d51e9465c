/*
 * Wraps a single id string, and equality and hashing both delegate to that string. toString passes
 * a decoded prefix and the id to StringJoiner.join.
 */
package achievements.graphql

import util.StringJoiner

data class RecordId(
  val id: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecordId) return false

    if (id != other.id) return false

    return true
  }

  /**
   * Equal ids give equal hashes, which keeps this consistent with equals.
   */
  override fun hashCode() = id.hashCode()

  override fun toString() = StringJoiner.join(StringBuilder(idPrefix), id, ')')

  companion object {
    lateinit var nullCheckMessage: String
    lateinit var idPrefix: String

    init {
      initStrings(false)
    }

    /** Decodes the string constants used by this class. */
    @JvmStatic
    fun initStrings(reinit: Boolean) {
      if(reinit) initStrings(false)
      nullCheckMessage = StringDecoder.decode("")
      idPrefix = StringDecoder.decode("")
    }
  }
}
