/*
 * Shows and hides a games menu popup for each activity, tracking each one in a map keyed by the
 * activity's hash code, together with whether it is showing and its location. The public show
 * checks that the user is logged in, remembers the user agent, and launches a main-thread
 * coroutine that creates or reuses the popup and displays it. The public hide launches a matching
 * coroutine that only marks the popup hidden. Lifecycle callbacks drop entries for finishing or
 * destroyed activities, and they save the location across recreation so the popup comes back. Map
 * writes happen inside coroutines launched on this scope.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.impl.SdkUICL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import netflix.lifecycle.ActivityLifecycleAdapter

/**
 * Keeps the games menu popup window state per activity hash code, so that showing and hiding
 * are handled by this manager rather than by the activity, and cleans up the popup windows of
 * activities that finish or are destroyed.
 *
 * Registers activity lifecycle callbacks on the given [Application]; popup window work runs on
 * [Dispatchers.Main].
 *
 * If an activity is recreated while its button was showing, the saved instance state carries
 * the button location so that the button is shown again upon creation.
 */
class GameMenuButtonManager(
    private val logger: SdkUICL,
    application: Application,
    private val scopeContext: CoroutineContext = Dispatchers.Main + SupervisorJob() +
        CoroutineName(decodeString("")),
) : CoroutineScope {
    /**
     * Hide only marks an entry as not showing, so a later show reuses the same popup window;
     * entries leave the map only through cleanUpGameMenuPopupWindow.
     */
    private val activityHashCodePopupWindowMap = mutableMapOf<Int, GamesMenuPopupWindowHolder>()

    init {
        application.registerActivityLifecycleCallbacks(
            object : ActivityLifecycleAdapter() {
                private val hashCodeBundleKey = decodeString("")

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    // Int.MIN_VALUE marks that no location was saved. For example, a saved
                    // location of 5 launches show(activity, 5), which skips the login check of the
                    // public show.
                    savedInstanceState?.getInt(hashCodeBundleKey, Int.MIN_VALUE)
                        ?.takeIf { it != Int.MIN_VALUE }
                        ?.let { location ->
                            launch {
                                show(activity, location)
                            }
                        }
                }

                override fun onActivityDestroyed(activity: Activity) {
                    cleanUpGameMenuPopupWindow(activity.hashCode())
                }

                // A finishing activity is cleaned up at pause; the destroy callback runs cleanup
                // again, and by then the entry is usually gone, so hide takes its not-found
                // branch.
                override fun onActivityPaused(activity: Activity) {
                    if (activity.isFinishing) {
                        cleanUpGameMenuPopupWindow(activity.hashCode())
                    }
                }

                // Removing the key when nothing is showing keeps a stale location from bringing
                // the button back after recreation.
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    val hashCode = activity.hashCode()
                    val showing = activityHashCodePopupWindowMap[hashCode]
                    if (showing?.isShowing == true) {
                        outState.putInt(hashCodeBundleKey, showing.location)
                    } else {
                        outState.remove(hashCodeBundleKey)
                    }
                }
            },
        )
    }

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    /**
     * Copies the keys into a list so the loop walks a snapshot while the launched cleanups change
     * the map; it also resets the shared GamesMenuPopupWindow state.
     */
    fun clearAll() {
        GamesMenuPopupWindow.reset()
        activityHashCodePopupWindowMap.keys.toList().forEach {
            cleanUpGameMenuPopupWindow(it)
        }
    }

    /**
     * Hide runs before the removal so the popup is dismissed on the main thread, with cleanup set
     * to true, before its holder is dropped.
     */
    private fun cleanUpGameMenuPopupWindow(activityHashCode: Int) {
        launch {
            hide(activityHashCode, true)
            activityHashCodePopupWindowMap.remove(activityHashCode)
        }
    }

    private suspend fun hide(activityHashCode: Int, cleanup: Boolean) {
        withContext(Dispatchers.Main) {
            activityHashCodePopupWindowMap[activityHashCode]
                ?.run {
                    // The flag is inverted here: a user hide passes true to the window, while a
                    // lifecycle cleanup passes false.
                    gamesMenuPopupWindow.hide(!cleanup)
                    // The holder is an immutable data class, so a copy with isShowing false
                    // replaces it.
                    activityHashCodePopupWindowMap[activityHashCode] = copy(isShowing = false)
                    logger.logHideNetflixAccessButtonApi()
                }
                ?: run {
                    logger.logNetflixAccessButtonApiError(decodeString(""), NetflixPlatformProvider.getGamePlaySessionId())
                }
        }
    }

    private suspend fun show(activity: Activity, location: Int) {
        withContext(Dispatchers.Main) {
            val activityHashCode = activity.hashCode()
            // An existing holder keeps its popup window and gets a new flag and location;
            // otherwise a new window is built and wired to the logger's presented and selected
            // callbacks.
            val holder = activityHashCodePopupWindowMap[activityHashCode]
                ?.copy(isShowing = true, location = location)
                ?: GamesMenuPopupWindowHolder(
                    GamesMenuPopupWindow(
                        activity,
                        logger::logNetflixAccessButtonPresented,
                        logger::logNetflixAccessButtonSelected,
                    ),
                    isShowing = true,
                    location = location,
                )
            activityHashCodePopupWindowMap[activityHashCode] = holder
            // Uses the stored userAgent field, which is still null if no public show has ever
            // received a non-null agent.
            holder.gamesMenuPopupWindow.show(userAgent, activity)
        }
    }

    /**
     * Unlike clearAll, this resets only the shared popup state and leaves the per-activity map
     * alone.
     */
    fun reset() {
        GamesMenuPopupWindow.reset()
    }

    /**
     * The last non-null user agent passed to [show]; handed to the popup window when it is shown.
     */
    var userAgent: UserAgent? = null

    fun show(
        userAgent: UserAgent?,
        activity: Activity,
        location: Int,
    ): NetflixResult<Unit> {
        userAgent?.also {
            this.userAgent = it
        }

        // A null agent or a logged-out user returns error -3; a null agent also leaves the stored
        // field unchanged. On success the result is returned before the popup actually appears.
        return if (userAgent?.isUserLoggedIn == true) {
            logger.logShowNetflixAccessButtonApi()

            launch {
                show(activity, location)
            }

            NetflixResult.withData(Unit)
        } else {
            logger.logNetflixAccessButtonApiError(decodeString(""), NetflixPlatformProvider.getGamePlaySessionId())

            NetflixResult.withError(-3)
        }
    }

    fun hide(activity: Activity): NetflixResult<Unit> {
        val hashCode = activity.hashCode()
        launch {
            hide(hashCode, false)
        }

        // Always reports success, even when the activity has no popup; a missing entry is only
        // logged.
        return NetflixResult.withData(Unit)
    }

    data class GamesMenuPopupWindowHolder(
        val gamesMenuPopupWindow: GamesMenuPopupWindow,
        val isShowing: Boolean,
        val location: Int,
    )
    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Decodes a string stored XOR-masked with a generated key table.
         */
        @JvmStatic
        fun decodeString(s: String): String {
            // The table is built once, on the first call, and shared through decodeTable. Each
            // character is combined with the table entry at the same index, so the output for a
            // position depends only on that character and its index.
            var seed = 3
            if (decodeTable == null) {
                val table = CharArray(32767)
                decodeTable = table
                for (index in 0 until 32767) {
                    seed = (seed + (seed xor index) + 8) % 63
                    table[index] = seed.toChar()
                }
            }
            val table = decodeTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (index in s.indices) {
                result[index] = (chars[index].code xor table[index].code).toChar()
            }
            return String(result)
        }
    }
}
