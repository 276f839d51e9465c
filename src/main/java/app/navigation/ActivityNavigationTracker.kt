package app.navigation

import android.app.Activity
import android.os.Bundle
import android.util.SparseArray
import app.ui2.ActivityHooks
import com.netflix.cl.ExtLogger
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import logging.LogTagBase
import render.RenderNavigationListener
import java.util.LinkedList
import java.util.WeakHashMap

/**
 * Tracks client logging sessions for activities and their navigations.
 *
 * One [NavigationLevel] session spans all tracked activities. Each activity gets an id that
 * survives recreation through saved state, and keeps a stack of navigation sessions that are
 * ended when it leaves and reopened when it returns.
 */
class ActivityNavigationTracker(
    private val sink: NavigationSessionSink,
    private val onSessionStart: () -> Unit,
    private val onSessionEnd: () -> Unit
) : RenderNavigationListener, ActivityHooks {

    private var sessionId: Long? = null

    // previously and currently viewed task ids, -1 when there is none
    private var lastTaskId = -1
    private var currentTaskId = -1

    // next id handed to a newly created activity
    private var nextBackstackId = 1

    // tracked activity ids per task id
    private val taskActivityIds = SparseArray<ArrayList<Int>>()

    // tracked id of each live activity instance
    private val activityIds = WeakHashMap<NetflixActivity, Int>()

    // stack of navigation entries per activity id that can be restored across instances
    private val entriesByActivity = SparseArray<LinkedList<NavigationEntry>>()

    // ActivityHooks implementation

    @Synchronized
    override fun onSaveInstanceState(activity: NetflixActivity, savedInstanceState: Bundle) {
        val id = activityIds.get(activity) ?: return
        savedInstanceState.putBundle(a_2.CvX(""), buildSavedState(id))
    }

    /**
     * Starts the app logging session if needed and assigns the activity a tracked id,
     * either a new one or the one restored from its saved state.
     */
    @Synchronized
    override fun onCreate(activity: NetflixActivity, savedInstanceState: Bundle?) {
        if (sessionId == null) {
            sessionId = Logger.INSTANCE.startSession(NavigationLevel(AppView.netflixGameUi, null))
            onSessionStart()
        }

        if (savedInstanceState == null) {
            var id = nextBackstackId
            do {
                id = nextBackstackId
                nextBackstackId++
            } while (id in activityIds.values)
            // new activity: take the next unused id
            activityIds.put(activity, id)
            return
        }

        val savedActivityState = savedInstanceState.getBundle(a_2.CvX("")) ?: return
        val priorTrackerId = savedActivityState.getInt(a_2.CvX(""))
        val oldTrackerEntry = activityIds
            .filterValues { it == priorTrackerId }
            .entries
            .firstOrNull()
        oldTrackerEntry?.let { activityIds.remove(it.key) }
        // the restored id now belongs to this instance
        activityIds.put(activity, priorTrackerId)

        if (taskActivityIds.get(activity.taskId) == null) {
            restoreTaskState(activity, savedActivityState)
        } else {
            restoreActivityEntries(activity.taskId, priorTrackerId, savedActivityState)
        }
    }

    /**
     * Starts the navigations of a new activity, or reopens ended ones when an activity
     * returns or its task is switched to.
     */
    @Synchronized
    override fun onPrepare(activity: NetflixActivity) {
        Log.debug(logTag, a_2.CvX(""))
        val trackerId = activityIds[activity]
        if (trackerId == null) {
            Log.error(logTag, a_2.CvX("") + activity)
            return
        }
        var newActivity = true
        taskActivityIds[activity.taskId]?.let {
            if (it.remove(trackerId)) {
                newActivity = false
                it.add(trackerId)
            }
        }

        if (newActivity) {
            Log.debug(logTag, a_2.CvX(""))
            enterActivity(trackerId, activity)
        } else if (currentTaskId != activity.taskId) {
            switchTask(activity.taskId)
        } else {
            endNavigationSessions(false, trackerId)
        }

        currentTaskId = activity.taskId
    }

    @Synchronized
    override fun onRestart(activity: NetflixActivity) {
        if (!activity.isChangingConfigurations) {
            activityIds[activity]?.let { trackerId ->
                if (activity.isFinishing) {
                    // finishing: discard the activity
                    endNavigationLevel(trackerId, activity = activity)
                    removeActivity(trackerId, activity)
                    activityIds.remove(activity)

                    // last tracked activity gone: end the app logging session
                    if (activityIds.isEmpty()) {
                        sessionId?.run {
                            Logger.INSTANCE.endSession(this)
                            sessionId = null
                            onSessionEnd()
                        }
                    }
                } else if (taskActivityIds[activity.taskId]?.last() == trackerId) {
                    // top activity of its task: end the task's navigations
                    endTaskSessions(activity.taskId)
                    lastTaskId = currentTaskId
                    currentTaskId = -1
                }
            }
        }

        // end any open exclusive Navigate action
        endExclusiveNavigation()
    }

    @Synchronized
    override fun onDestroy(activity: NetflixActivity) {
        if (activity.isChangingConfigurations) {
            // the recreated instance restores its id from saved state
            activityIds.remove(activity)
        } else {
            activityIds[activity]?.let { trackerId ->
                // close any open navigations and remove activity tracking
                endNavigationLevel(trackerId, activity = activity)
                removeActivity(trackerId, activity)
                activityIds.remove(activity)

                // last tracked activity gone: end the app logging session
                if (activityIds.isEmpty()) {
                    sessionId?.run {
                        Logger.INSTANCE.endSession(this)
                        sessionId = null
                        onSessionEnd()
                    }
                }

                endExclusiveNavigation()
            }
        }
    }

    // State manipulation

    /**
     * Called when an activity instance is first resumed in its task.
     */
    @Synchronized
    fun enterActivity(trackerId: Int, activity: NetflixActivity) {
        ensureTaskEntry(activity.taskId)

        // add its id to the task's stack
        taskActivityIds[activity.taskId]?.add(trackerId)

        val originString = activity.getOrigination()?.let { JsonTrackingInfo(it.name) }
        startNavigationLevel(activity, activity.getUiScreen(), originString)
    }

    @Synchronized
    fun ensureTaskEntry(taskId: Int) {
        val start = taskActivityIds.indexOfKey(taskId) < 0
        if (start) taskActivityIds.put(taskId, ArrayList())
    }

    /**
     * Pushes a navigation session for [view] onto the activity's stack and starts the
     * activity's render navigation session.
     */
    @Synchronized
    fun startNavigationLevel(
        activity: NetflixActivity,
        view: AppView,
        origination: TrackingInfo?
    ) {
        val trackerId = activityIds.get(activity)
        if (trackerId != null) {
            if (entriesByActivity.size() != 0) {
                val tracking: TrackingInfo? = origination
                startExclusiveNavigation(view, null, tracking)
            }

            // first navigation of this activity
            entriesByActivity[trackerId] ?: entriesByActivity.put(trackerId, LinkedList())
            val sessionId = sink.startSession(view, origination)
            val entry = NavigationEntry(view, sessionId, origination)
            entriesByActivity[trackerId]?.add(entry)
        } else Log.error(logTag, a_2.CvX("") + activity)
        activity.startRenderNavigationLevelSession()
    }

    /**
     * Restores the task's activity ids and their navigation entries from saved state.
     */
    @Synchronized
    fun restoreTaskState(activity: Activity, savedActivityState: Bundle) {
        val states: ArrayList<Int>? = savedActivityState.getIntegerArrayList(a_2.CvX(""))
        if (states != null) {
            Log.debug(logTag, a_2.CvX("") + states.joinToString(""))
            taskActivityIds.put(activity.taskId, states)
            for (state in states) {
                restoreActivityEntries(activity.taskId, state, savedActivityState)
            }
        } else {
            Log.error(logTag, a_2.CvX(""))
        }
    }

    /**
     * Restores one activity's id in its task and its navigation entries from saved state.
     */
    @Synchronized
    fun restoreActivityEntries(taskId: Int, trackerId: Int?, savedActivityState: Bundle) {
        Log.debug(logTag, a_2.CvX("") + trackerId)
        if (trackerId != null && trackerId > 0 && taskActivityIds[taskId] != null) {
            // associate the activity with its task
            if (!taskActivityIds[taskId]!!.contains(trackerId)) {
                taskActivityIds[taskId]!!.add(trackerId)
            }

            if (entriesByActivity[trackerId] == null) {
                // rebuild logging tree from saved state
                val entries = LinkedList<NavigationEntry>()
                savedActivityState.getStringArrayList(trackerId.toString())?.forEach {
                    Log.debug(logTag, a_2.CvX("") + it)
                    val view = AppView.valueOf(it)
                    entries.add(NavigationEntry(view, -1, null))
                }
                entriesByActivity.put(trackerId, entries)
            }
        } else Log.error(logTag, a_2.CvX("") + trackerId)
    }

    @Synchronized
    fun buildSavedState(trackerId: Int): Bundle {
        val savedActivityState = Bundle()
        // fall back to the last task when none is current
        val task = if (currentTaskId != -1) currentTaskId else lastTaskId
        if (task > -1) {
            savedActivityState.putInt(a_2.CvX(""), trackerId)
            taskActivityIds.get(task)?.let { ids ->
                savedActivityState.putIntegerArrayList(a_2.CvX(""), ids)
                for (activityId in ids) {
                    val entries = ArrayList<String>()
                    entriesByActivity.get(activityId)?.forEach {
                        entries.add(it.view.name)
                    }
                    savedActivityState.putStringArrayList(activityId.toString(), entries)
                }
            }
        }

        return savedActivityState
    }

    @Synchronized
    fun startExclusiveNavigation(view: AppView?, cmd: CommandValue?, origination: TrackingInfo?) {
        // start an exclusive Navigate session unless one is already open
        val sessionName = a_2.CvX("")
        val logger = Logger.INSTANCE
        if ((if (logger.isDisabled()) null else logger.getExclusiveSession(sessionName)) == null) {
            if (!logger.isDisabled()) {
                Log.debug(logTag, a_2.CvX("") + view)
                logger.startSession(Navigate(view, null, cmd, origination))
            }
        }
    }

    @Synchronized
    fun endExclusiveNavigation() {
        val sessionName = a_2.CvX("")
        val logger = Logger.INSTANCE
        if ((if (logger.isDisabled()) null else logger.getExclusiveSession(sessionName)) != null) {
            if (!logger.isDisabled()) {
                val l = logger.getExclusiveSession(a_2.CvX("")) as Navigate?
                Log.debug(logTag, a_2.CvX("") + l?.view + ' ' + l?.parentView)
                ExtLogger.INSTANCE.endExclusiveAction(a_2.CvX(""))
            }
        }
    }

    /**
     * Reopens the ended navigation sessions of an activity.
     */
    @Synchronized
    fun endNavigationSessions(switchingTasks: Boolean, trackerId: Int) {
        Log.debug(logTag, a_2.CvX("") + trackerId + a_2.CvX("") + switchingTasks)
        entriesByActivity.get(trackerId)?.forEach { entry ->
            if (entry.sessionId == -1L) {
                if (!switchingTasks) {
                    startExclusiveNavigation(null, null, null)
                }
                entry.sessionId = sink.startSession(entry.view, entry.origination)
            }
        }
    }

    @Synchronized
    fun removeActivity(trackId: Int, activity: NetflixActivity) {
        val removeId = activityIds[activity] == trackId
        if (removeId) {
            // remove the activity tracking ID
            for (idx in 0 until taskActivityIds.size()) {
                taskActivityIds.valueAt(idx)?.remove(trackId)
            }

            entriesByActivity.remove(trackId)

            startExclusiveNavigation(activity.getUiScreen(), null, null)
        }
    }

    /**
     * Switch the navigation session tree to a new stack.
     */
    @Synchronized
    fun switchTask(newTaskId: Int) {
        Log.debug(logTag, a_2.CvX("") + newTaskId)
        taskActivityIds[newTaskId]?.forEach {
            endNavigationSessions(true, it)
        }

        lastTaskId = currentTaskId
        currentTaskId = newTaskId
    }

    /**
     * Ends the navigation sessions of every activity in the task.
     */
    @Synchronized
    fun endTaskSessions(taskId: Int) {
        taskActivityIds[taskId]?.forEach { activityId ->
            endNavigationLevel(activityId, force = true)
        }
    }

    @Synchronized
    fun endNavigationLevel(
        trackerId: Int,
        force: Boolean = false,
        activity: NetflixActivity? = null
    ) {
        // log a back navigation while other activities remain, unless forced
        val backingUp = !force && entriesByActivity.size() > 1
        entriesByActivity[trackerId]?.forEach { entry ->
            if (entry.sessionId != -1L) {
                if (backingUp) {
                    startExclusiveNavigation(AppView.backButton, CommandValue.BackCommand, entry.origination)
                } else if (force) {
                    startExclusiveNavigation(AppView.appBackground, CommandValue.CloseAppCommand, entry.origination)
                }

                // end the render session and the logging session
                activity?.endRenderNavigationLevelSession(RenderCompletionReason.Cancelled)
                val sessionId = entry.sessionId
                val logger = Logger.INSTANCE
                if (!logger.isDisabled()) {
                    Log.debug(logTag, a_2.CvX("") + sessionId + a_2.CvX(""))
                    logger.endSession(sessionId)
                }
                entry.sessionId = -1L
            }
        }
    }

    companion object : LogTagBase()
}
