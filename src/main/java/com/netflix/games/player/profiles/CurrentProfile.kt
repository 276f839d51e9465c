package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/**
 * API model for the current profile of the Netflix user.
 */
abstract class CurrentProfile(
  id: String,
  handle: String?,
  /**
   * Preferred language of the user
   */
  val preferredLanguage: String?,
) : Profile(id, handle) {

  /**
   * @return Legacy gamer access token
   */
  abstract fun getLegacyGamerAccessToken(): NetflixResult<String>

  /**
   * @return Legacy gamer profile id
   */
  abstract fun getLegacyGamerProfileId(): NetflixResult<String>

  companion object {
    private lateinit var idMessage: String
    init {
      initCurrentProfileStrings(false)
    }

    /**
     * Loads the encoded strings of this class.
     */
    @JvmStatic
    fun initCurrentProfileStrings(recursive: Boolean) {
      if (recursive) initCurrentProfileStrings(false)
      idMessage = ProfileResult.decryptString("")
    }
  }
}
