package com.netflix.games.player.profiles

/**
 * Holder class for basic information about a game player.
 *
 * @property playerId Player identifier
 * @property handle Player handle
 */
open class Profile(
  val playerId: String,
  val handle: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Profile) return false
    if (playerId != other.playerId) return false
    if (handle != other.handle) return false
    return true
  }

  override fun hashCode(): Int {
    var result = playerId.hashCode()
    result = 31 * result + (handle?.hashCode() ?: 0)
    return result
  }

  companion object {
    private lateinit var playerIdMessage: String
    init {
      initProfileStrings(false)
    }

    /**
     * Loads the encoded strings of this class.
     */
    @JvmStatic
    fun initProfileStrings(recursive: Boolean) {
      if (recursive) initProfileStrings(false)
      playerIdMessage = ProfileResult.decryptString("")
    }
  }
}
