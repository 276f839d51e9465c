/*
 * Wraps a single string id whose equality and hashing are delegated to that string, with a
 * toString built from a prefix the companion decodes at class load.
 */
package app.graphql5

import util.StringJoiner

class EntityId(
    val idValue: String
) {
  override fun toString() = StringJoiner.appendAndBuild(StringBuilder(idPrefix), idValue, ')')

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EntityId) return false

    if (idValue != other.idValue) return false

    return true
  }

  override fun hashCode(): Int {
    return idValue.hashCode()
  }

  /**
   * The init block assigns both lateinit labels once, before toString first reads idPrefix.
   */
  private companion object {
    lateinit var idLabel: String
    lateinit var idPrefix: String

    init {
      val force = false
      initStrings(force)
    }

    fun initStrings(force: Boolean) {
      if (force) {
        initStrings(false)
      }
      idLabel = StringsData.decode("")
      idPrefix = StringsData.decode("")
    }
  }
}
