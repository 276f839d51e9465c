/*
 * Reacts to user status events for a PlayerAccessManager by setting its accessResult and updating
 * the game's menus. Each callback first sets the crash reporter's symbolication id to the current
 * player id, though onProfileChange does so only on success. Login only maps the user state to an
 * access level. Logout sets LOGIN_REQUIRED and launches PlayerAccessUpdater on the main
 * dispatcher. A successful profile change resets menus and launches ProfileChangeJob, which
 * rechecks access before launching the same updater on Main.
 */
package app.access

import app.crashreporting.CrashReporterConfigStore
import app.crashreporting.CrashReporterHolder
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import netflix.lifecycle.StatusCodes

/**
 * The manager doubles as the coroutine scope for every job launched here, so those jobs follow its
 * lifetime.
 */
class LoginStateListener(private val manager: PlayerAccessManager) : UserStatusListener {

    override fun onLogin() {
        (CrashReporterHolder.getConfigSource() as CrashReporterConfigStore).setSymbolicationId(manager.userAgent.currentPlayerId)
        val state  = manager.userAgent.userState
            // For example, PROFILE_REQUIRED maps to PROFILE_GATE, and any state other than
            // LOGGED_IN or PROFILE_REQUIRED maps to LOGIN_REQUIRED; login never launches the
            // updater.
            manager.accessResult = AccessResult(when (state) {
                    UserAgent.UserState.LOGGED_IN -> AccessLevel.PROFILE_FETCH_REQUIRED
                    UserAgent.UserState.PROFILE_REQUIRED -> AccessLevel.PROFILE_GATE
                    else -> AccessLevel.LOGIN_REQUIRED
                },  StatusCodes.DEFAULT, null, null)
        }

    override fun onProfileChange(success: Boolean) {
        // A failed profile change does nothing at all, not even the symbolication id update.
        if (success) {
            (CrashReporterHolder.getConfigSource() as CrashReporterConfigStore).setSymbolicationId(manager.userAgent.currentPlayerId)
            try {
                // Menu errors are logged and swallowed so that the access recheck below still
                // runs.
                manager.gameContext.uiImpl.resetAllNetflixMenus()
            } catch (t: Throwable) {
                Log.a(LogTag, t, logErrorMessage)
            }
            // This launch uses the manager's default context; the job switches to Main itself for
            // the UI step.
            manager.launch {
                ProfileChangeJob(manager).run()
            }
        }
    }

    override fun onLogout(logoutReason: UserAgent.LogoutReason) {
        (CrashReporterHolder.getConfigSource() as CrashReporterConfigStore).setSymbolicationId(manager.userAgent.currentPlayerId)
        try {
            manager.gameContext.uiImpl.clearAllNetflixMenus()
        } catch (t: Throwable) {
            Log.a(LogTag, t, logoutErrorMessage)
        }
        // The result is assigned synchronously before the launch, so the updater always sees
        // LOGIN_REQUIRED along with the reason name.
        manager.accessResult = AccessResult(AccessLevel.LOGIN_REQUIRED, StatusCodes.DEFAULT, logoutReason.name, null)
        val logoutMessage = "${logoutPrefix}$logoutReason"
        val reasonMessage = "${reasonPrefix}$logoutMessage"
        Log.d(LogTag, reasonMessage)
        manager.launch(Dispatchers.Main) {
            PlayerAccessUpdater(manager).run()
        }
    }
    private class ProfileChangeJob(private val manager: PlayerAccessManager)
    {
         suspend fun run()
        {
            // The recheck is awaited before the updater is launched, so the UI update sees the
            // refreshed access.
            manager.checkPlayerAccess(accessCheckReason)
            Log.d(LogTag, profileChangedMessage)
            manager.launch(Dispatchers.Main) {
                    PlayerAccessUpdater(manager).run()
            }
        }
         companion object {
            private val accessCheckReason = StringDecoder.decode("")
            private val LogTag = StringDecoder.decode("")
            private val profileChangedMessage = StringDecoder.decode("")
        }
    }
    companion object {
        private val logoutErrorMessage = StringDecoder.decode("")
        private val logoutPrefix = StringDecoder.decode("")
        private val reasonPrefix = StringDecoder.decode("")
        private val logErrorMessage = StringDecoder.decode("")
        private val LogTag = StringDecoder.decode("")
    }
}
