/*
 * Builds ProfileResult values holding either a profile and no error, or no profile and an Error
 * made from a code.
 */
package com.netflix.games.player.profiles

import com.netflix.games.Error

object ProfileResultUtils {

  @JvmStatic
  fun profileResultSuccess(profile: Profile) = ProfileResult(profile, null)

  @JvmStatic
  fun profileResultError(errorCode: Int) = ProfileResult(null, Error(errorCode))
}
