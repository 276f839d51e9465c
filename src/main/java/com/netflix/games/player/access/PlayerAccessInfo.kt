package com.netflix.games.player.access

/**
 * Data class representing basic information about an identified Netflix player
 */
data class PlayerAccessInfo(val playerId: String) {

  override fun toString() = "$toStringPrefix$playerId"

  companion object {
    private lateinit var toStringPrefix: String
    private lateinit var playerIdMessage: String
    init {
      initAccessInfoStrings(false)
    }

    /**
     * Loads the encoded strings of this class.
     */
    @JvmStatic
    fun initAccessInfoStrings(recursive: Boolean) {
      if (recursive) initAccessInfoStrings(false)
      playerIdMessage = PlayerAccessEventType.decryptString("")
      toStringPrefix = PlayerAccessEventType.decryptString("")
    }
  }
}
