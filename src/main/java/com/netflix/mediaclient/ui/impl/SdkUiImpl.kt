/*
 * Launches the SDK's own screens (error, sign-in, profile gate, achievements, menu settings) and
 * forwards menu-button requests to a GameMenuButtonManager. Each suspend flow gets a key from
 * NetflixActivitySessionKeyGenerator and hands NetflixActivityResultHolder a lambda that starts
 * the target activity with the key string it receives. Six flows end in
 * completeErrorActivityForStatusFlow, which packs a Status into a Bundle for SdkErrorActivity. Log
 * tags, messages, bundle keys and key names all pass through the companion's decodeString, whose
 * key table every instance shares.
 */
package com.netflix.mediaclient.ui.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.game.GameMenuButtonManager
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.nfgsdk.internal.GameAppContext
import netflix.lifecycle.ActivityLifecycleTracker
import netflix.lifecycle.StatusCodes
import achievements.AchievementUnlockNotifier

class SdkUiImpl(val gameAppContext: GameAppContext,
    sdkUILogger: SdkUICL
) : SdkUiApi {
  /**
   * Serves as the launch context whenever a flow has no Activity to start from.
   */
  private val context = gameAppContext.context

  /**
   * The manager takes an Application, so the application context is cast, which throws
   * ClassCastException if that context is not an Application.
   */
  private val menuButtonManager = GameMenuButtonManager(sdkUILogger, context.applicationContext as Application)

  /**
   * Set at most once, by startAchievementNotifications, and kept for the life of this object.
   */
  private var achievementNotifier: AchievementUnlockNotifier? = null

  companion object {

    /**
     * Lives in the companion, so one table, filled on the first decode, serves every instance.
     */
    private var keyTable: CharArray? = null

    /**
     * Decodes a string by XORing each character with a key taken from a generated key table.
     *
     * @param in the string to decode
     * @return the decoded string
     */
    private fun decodeString(`in`: String): String {
      var decodingInitKey = 3

      // the key table is built on first use
      if (keyTable == null) {
        keyTable = CharArray(32767)
        for (i in 0 until  keyTable!!.size) {
          // Each entry comes from the previous value and its index, and the modulo keeps every key
          // between 0 and 62.
          decodingInitKey = ((decodingInitKey + (decodingInitKey xor i)) + 97) % 63
          keyTable!![i] = decodingInitKey.toChar()
        }
      }
      // A new CharArray starts zeroed, so adding to result[i] leaves exactly the XOR of the
      // character and its key. Input longer than 32767 characters would index past the table and
      // throw.
      val result = CharArray(`in`.length)
      val chars = `in`.toCharArray()
      for (i in 0 until `in`.length) {
        val deconstructKey = keyTable!![i]
        // XOR each char with its key and add it to the result slot
        result[i] = (result[i].code + ((deconstructKey.code xor chars[i].code))).toChar()
      }
      return String(result)
    }
  }


  /**
   * Copies the status code value, error flag and message into the bundle, then starts
   * SdkErrorActivity with that bundle and the key string the holder passes to the lambda.
   */
  override suspend fun completeErrorActivityForStatusFlow(status: Status) {
    Log.info(decodeString(""), decodeString("") + status)
    val bundle = Bundle()
    bundle.putInt(decodeString(""), status.statusCode.value)
    bundle.putBoolean(decodeString(""), status.isError)
    bundle.putString(decodeString(""), status.message)
    NetflixActivityResultHolder.waitForNetflixActivityResult(
        NetflixActivitySessionKeyGenerator.generate(decodeString("")),  {s1: String -> SdkErrorActivity.startSdkErrorActivity(context, bundle, s1) })
  }

  /**
   * Does nothing unless the platform, its agent registry and the registry's lifecycle tracker are
   * all non-null. A second call only logs and keeps the existing notifier.
   */
  override fun startAchievementNotifications() {
    val netflixPlatform = NetflixPlatformProvider.netflixPlatform
    if (netflixPlatform != null) {
      val registry = netflixPlatform.agentRegistry
      if (registry != null) {
        val lifecycleTracker: ActivityLifecycleTracker? = registry.lifecycleCallbacks
        if (lifecycleTracker != null) {
          if (achievementNotifier == null) {
            achievementNotifier = AchievementUnlockNotifier(context, lifecycleTracker, NetflixPlatformProvider.gamePlaySessionId)
          } else {
            Log.debug(decodeString(""), decodeString(""))
          }
        }
      }
    }
  }

  /**
   * This and the next three methods only delegate to menuButtonManager and return its result
   * unchanged.
   */
  override fun showNetflixMenuButton(userAgent: UserAgent?,
      activity: Activity, location: Int): NetflixResult<Unit> {
    return menuButtonManager.show(userAgent, activity, location)
  }

  override fun hideNetflixMenuButton(activity: Activity): NetflixResult<Unit> {
    return menuButtonManager.hide(activity)
  }

  override fun clearAllNetflixMenus() {
    menuButtonManager.clearAll()
  }

  override fun resetAllNetflixMenus() {
    menuButtonManager.reset()
  }

  override suspend fun completeCheckPlayerAccessErrorFlow(status: Status) {
    Log.error(decodeString(""), decodeString("") + status.statusCode)
    completeErrorActivityForStatusFlow(status)
  }

  /**
   * Uses the same launch pattern as the profile gate, but calls startSdkAuthActivity, which takes
   * no reason.
   */
  override suspend fun completeLoginPasswordUIFlow() {
    NetflixActivityResultHolder.waitForNetflixActivityResult(
        NetflixActivitySessionKeyGenerator.generate(decodeString("")),  {s: String -> SdkAuthActivity.startSdkAuthActivity(context, s) })
  }

  override suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status) {
    Log.info(decodeString(""), decodeString("") + status)
    completeErrorActivityForStatusFlow(status)
  }

  /**
   * Ignores any caller status and always reports the fixed APP_UPDATE_REQUIRED code.
   */
  override suspend fun completeOnAppUpdateRequiredFlow() {
    Log.info(decodeString(""), decodeString(""))
    val status = StatusCodes.APP_UPDATE_REQUIRED
    completeErrorActivityForStatusFlow(status)
  }

  override suspend fun completeOnGameLimitExceededFlow(status: Status) {
    Log.error(decodeString(""), decodeString(""))
    completeErrorActivityForStatusFlow(status)
  }

  /**
   * Unlike the other error flows, goes straight to the error screen without logging first.
   */
  override suspend fun completeOnOfflineTokenExpiredFlow(status: Status) {
    completeErrorActivityForStatusFlow(status)
  }

  override suspend fun completeOnSdkInitFailedFlow(status: Status) {
    Log.info(decodeString(""), decodeString("") + status)
    completeErrorActivityForStatusFlow(status)
  }

  /**
   * No Activity is passed in here, so the stored context is used with newTask set to true.
   */
  override suspend fun completeShowAchievementsPanelFlow() {
    NetflixActivityResultHolder.waitForNetflixActivityResult(
        NetflixActivitySessionKeyGenerator.generate(decodeString("")),  {s: String -> AchievementsActivity.startAchievementsActivity(context, newTask = true, netflixActivitySessionKey = s) })
  }

  /**
   * With an Activity, the menu starts from it with the flag false. With null, it falls back to the
   * stored context with the flag true.
   */
  override suspend fun completeShowHomeMenuFlow(activity: Activity?, type: MenuSettingType) {
    NetflixActivityResultHolder.waitForNetflixActivityResult(
        NetflixActivitySessionKeyGenerator.generate(decodeString("")),  {s: String ->
      if (activity != null) {
        MenuActivity.startMenuSettingsActivity(activity, type, false, s)
      } else {
        MenuActivity.startMenuSettingsActivity(context, type, true, s)
      }
    })
  }

  /**
   * Logs, then calls startSdkAuthActivityForProfileGate, passing the reason along with the key
   * string.
   */
  override suspend fun completeShowProfileGateFlow(reason: ProfileGateReason) {
    Log.debug(decodeString(""), decodeString(""))
    NetflixActivityResultHolder.waitForNetflixActivityResult(
        NetflixActivitySessionKeyGenerator.generate(decodeString("")),  {s: String -> SdkAuthActivity.startSdkAuthActivityForProfileGate(context, reason, s) })
  }
}
