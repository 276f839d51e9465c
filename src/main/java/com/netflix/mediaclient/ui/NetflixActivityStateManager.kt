/*
 * Tracks the SDK's screens in maps keyed weakly by activity, so an activity that is
 * garbage-collected drops out even without a matching call. The methods that touch the maps share
 * one lock. The last started activity is a volatile field that is written without that lock.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import java.util.WeakHashMap

/** Keeps which of the SDK's screens are created and started, and which were finished on purpose. */
object NetflixActivityStateManager {
    enum class NetflixActivityName {
        SdkAuthActivity, ProfilesGateActivity, SdkErrorActivity, ExternalLinkActivity, AccountWebViewActivity,
        AchievementsActivity, GamesDetailPageActivity, MenuActivity, IdentityActivity
    }

    private val created = WeakHashMap<NetflixActivity, NetflixActivityName>()
    private val started = WeakHashMap<NetflixActivity, Boolean>()
    /**
     * Holds names rather than instances, so a mark outlives the activity that set it. It stays
     * until a screen of the same name is created again.
     */
    private val explicitlyFinished = mutableSetOf<NetflixActivityName>()

    /** The activity that started last, the SDK's or the game's. */
    @Volatile
    var lastStartedActivity: Activity? = null
        private set

    @Synchronized
    fun onNetflixActivityCreate(activity: NetflixActivity) {
        val name = activity.getNetflixActivityName()
        created[activity] = name
        // A newly created screen clears any finish mark left on its name.
        explicitlyFinished.remove(name)
    }

    @Synchronized
    fun onNetflixActivityStart(activity: NetflixActivity) {
        started[activity] = true
    }

    @Synchronized
    fun onNetflixActivityStop(activity: NetflixActivity) {
        // The entry is removed rather than set to false, so this map holds only the activities
        // that are between start and stop.
        started.remove(activity)
    }

    @Synchronized
    fun onNetflixActivityExplicitFinish(name: NetflixActivityName) {
        explicitlyFinished.add(name)
    }

    fun onAnyActivityStart(activity: Activity) {
        lastStartedActivity = activity
    }

}
