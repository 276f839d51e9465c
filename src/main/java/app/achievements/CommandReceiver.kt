/*
 * Turns broadcast intents into work on an achievements data source: one action refreshes all
 * achievements, and another fetches one achievement named by an intent extra and logs its state
 * and value. onReceive matches the action and starts the slow call in a new coroutine on the IO
 * dispatcher, so it returns before that call finishes. The action names, extra key, log tag and
 * messages are companion fields that initStrings fills from AchievementSync.decryptString when the
 * companion is first used, so intentFilter and onReceive see them already set.
 */
package app.achievements

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommandReceiver(
    private val manager: AchievementsDataSource,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            resetAction -> CoroutineScope(Dispatchers.IO).launch {
                Log.a(logTag, refreshMessage)
                manager.refreshAchievements()
            }
            fetchAction -> {
                // The extra is read before the coroutine starts, so if it is absent the !! throws
                // here in onReceive and nothing is fetched.
                val eventName = intent.getStringExtra(extraKey)!!
                CoroutineScope(Dispatchers.IO).launch {
                    ErrorLogger.log(StringBuilder(fetchStartMessage), eventName, logTag)
                    val achievement = manager.fetchAchievement(eventName)
                    // The logged line joins the prefix, the state, the separator and the
                    // achievement, in that order.
                    val message = fetchResultPrefix + achievement.state + fetchResultSeparator + achievement.achievement
                    Log.a(logTag, message)
                }
            }
            else -> {}
        }
    }

    companion object {
        private lateinit var contextParamName: String
        private lateinit var extraKey: String
        private lateinit var resetAction: String
        private lateinit var fetchAction: String
        private lateinit var intentParamName: String
        private lateinit var fetchStartMessage: String
        private lateinit var logTag: String
        private lateinit var illegalStateMessage: String
        private lateinit var fetchResultSeparator: String
        private lateinit var fetchResultPrefix: String
        private lateinit var refreshMessage: String
        init {
            initStrings(false)
        }

        /** The commands this receiver answers: refresh the achievements, or fetch one by its name. */
        fun intentFilter() = IntentFilter().apply {
            addAction(resetAction)
            addAction(fetchAction)
        }

        @JvmStatic
        fun initStrings(retry: Boolean) {
            // With retry true, the nested call assigns every field once and the lines below then
            // assign them all again.
            if (retry) {
                initStrings(false)
            }
            contextParamName = AchievementSync.decryptString("")
            extraKey = AchievementSync.decryptString("")
            resetAction = AchievementSync.decryptString("")
            fetchAction = AchievementSync.decryptString("")
            intentParamName = AchievementSync.decryptString("")
            logTag = AchievementSync.decryptString("")
            illegalStateMessage = AchievementSync.decryptString("")
            fetchResultSeparator = AchievementSync.decryptString("")
            fetchResultPrefix = AchievementSync.decryptString("")
            fetchStartMessage = AchievementSync.decryptString("")
            refreshMessage = AchievementSync.decryptString("")        }
    }
}
