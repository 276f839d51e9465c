/*
 * Reports login and logout to one registered Callbacks object. It learns the state from the
 * platform's UserAgent once that becomes available, and from its later status events.
 */
package app.notifications

import app.agent.PlatformListener
import com.netflix.games.messaging.internal.NotificationsClientImpl
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

class LoginStateNotifier(
  platform: NetflixPlatform,
) : NotificationsClientImpl.UserStatusNotifier {

  /**
   * Only one callbacks object is kept, so registering again replaces it; events before any
   * registration only update loggedIn.
   */
  private var callbacks: NotificationsClientImpl.UserStatusNotifier.Callbacks? = null
  private var loggedIn = false

  init {
    val userListener = object : UserStatusListener {
      override fun onLogin() {
        loggedIn = true
        callbacks?.onUserLogin()
      }

      override fun onLogout(logoutReason: UserAgent.LogoutReason) {
        loggedIn = false
        callbacks?.onUserLogout()
      }

      override fun onProfileChange(success: Boolean) {}
    }
    val platformListener = object : PlatformListener {
      override fun onFailure(status: Status) {}

      override fun onUserAgentAvailable(userAgent: UserAgent) {
        // An already logged-in user is reported at once, before the listener is added for later
        // changes.
        if (userAgent.isUserLoggedIn) {
          loggedIn = true
          callbacks?.onUserLogin()
        }
        userAgent.addListener(userListener)
      }
    }
    platform.addPlatformListener(platformListener)
  }

  override fun registerCallbacks(userStatusCallbacks: NotificationsClientImpl.UserStatusNotifier.Callbacks) {
    callbacks = userStatusCallbacks

    // Replays a login that happened before registration; a logout is not replayed, since loggedIn
    // false triggers no call.
    if (loggedIn) {
      userStatusCallbacks.onUserLogin()
    }
  }
}
