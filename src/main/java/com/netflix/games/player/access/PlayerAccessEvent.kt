package com.netflix.games.player.access

/**
 * Represents a player access change event.
 */
data class PlayerAccessEvent(val current: PlayerAccessInfo?, val previous: PlayerAccessInfo?) {

  /**
   * Type of this access change
   */
  fun eventType() = when {
    current == null -> PlayerAccessEventType.ACCESS_LOST
    previous != null -> PlayerAccessEventType.PLAYER_SWITCHED
    else -> PlayerAccessEventType.ACCESS_GAINED
  }

  override fun toString() = "$currentLabel$current$previousLabel$previous"

  companion object {
    private lateinit var currentLabel: String
    private lateinit var previousLabel: String
    init {
      initAccessEventLabels(false)
    }

    /**
     * Loads the encoded labels used by [toString].
     */
    @JvmStatic
    fun initAccessEventLabels(recursive: Boolean) {
      if (recursive) initAccessEventLabels(false)
      previousLabel = PlayerAccessEventType.decryptString("")
      currentLabel = PlayerAccessEventType.decryptString("")
    }
  }
}
