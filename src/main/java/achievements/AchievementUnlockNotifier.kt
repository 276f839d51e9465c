package achievements

import android.app.Activity
import android.content.Context
import netflix.lifecycle.ActivityResumeListener
import netflix.lifecycle.ActivityLifecycleTracker

/**
 * The achievement notifier that SdkUiImpl starts once: it hears each activity that is resumed. The first commit
 * holds no view for an unlock notification, so it shows none; it keeps the game's play session for its events.
 */
class AchievementUnlockNotifier(
    val context: Context,
    tracker: ActivityLifecycleTracker,
    val gamePlaySessionId: String?,
) : ActivityResumeListener {
    var currentActivity: Activity? = null
        private set

    init {
        @Suppress("UNCHECKED_CAST")
        (tracker.resumeListeners as MutableSet<ActivityResumeListener>).add(this)
    }

    override fun onActivityAvailable(activity: Activity) {
        currentActivity = activity
    }
}
