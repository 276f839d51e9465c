/*
 * Tracks a game session for telemetry. Gameplay starts once the current profile is activated and
 * an activity is started, heartbeats repeat while activities are started, and gameplay start and
 * stop are stamped onto the shared GameSessionState. The constructor registers a lifecycle
 * listener, posts the first heartbeat to the worker thread's handler and logs the initial app
 * state. startGameplay and stopGameplay write startTime and stoppedAt and flip gameplayActive.
 * Each event is also mirrored to EventLogger while eventLogEnabled is set.
 */
package app.auth.session

import android.os.Handler
import app.agent.AgentProvider
import app.agent.AgentServices
import app.eventlog.EventLogger
import app.eventlog.EventType
import netflix.lifecycle.ActivityLifecycleTracker
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.AppHeartbeat
import com.netflix.cl.model.event.discrete.game.AppStateChanged
import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.cl.model.game.AppStateType
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.mediaclient.util.ServerClock
import com.netflix.mediaclient.util.StringUtils
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * m must be an AgentServices, because the init block casts it and any other type throws
 * ClassCastException.
 */
class GameSessionTracker(
  m: AgentProvider,
  val sessionState: GameSessionState,
  val sessionListener: GameplayStartListener
) {

  /**
   * Bound to the worker thread's looper, so heartbeats run on that thread whichever thread posts
   * them.
   */
  val handler: Handler
  val appStateMonitor: ActivityLifecycleTracker
  @JvmField val userAgent: UserAgent

  var playerIdChanged = false
  @JvmField var profileActivated = false
  var appInForeground = false

  val heartbeatRunnable: Runnable = Runnable {
    sendHeartbeat()
  }

  @JvmField val sessionStarted = AtomicBoolean(false)
  /**
   * True from the end of startGameplay until the end of stopGameplay.
   */
  @JvmField val gameplayActive = AtomicBoolean(false)
  @JvmField var profileCheckPending = false

  init {
    val listener = ProfileActivityListener(this)
    val agentServices = m as AgentServices
    handler = Handler(agentServices.workerThread.looper)
    appStateMonitor = agentServices.lifecycleCallbacks
    appStateMonitor.addUiListener(listener)
    userAgent = agentServices.findAgent(UserAgent::class.java)!!
    // Runs only after appStateMonitor and userAgent are assigned, since it reads both; a missing
    // UserAgent has already thrown at the !! above.
    startIfReady()
    handler.post(heartbeatRunnable)

    // Foregrounded when any activity is started, logged with none as the previous state.
    val newState =
      if (appStateMonitor.hasStartedActivities()) {
        AppStateType.foregrounded
      } else {
        AppStateType.backgrounded
      }
    Logger.logEvent(
      AppStateChanged(sessionState.uid(), newState, AppStateType.none)
    )
  }

  /**
   * Caches both readiness checks in fields on each call. It does not consult sessionStarted, so
   * every call that finds both true starts gameplay again.
   */
  fun startIfReady() {
    profileActivated = userAgent.isCurrentProfileActivated()
    appInForeground = appStateMonitor.hasStartedActivities()

    Log.debugFormat(
      StringDecoder.decryptString(""),
      StringDecoder.decryptString(""),
      profileActivated, appInForeground
    )

    if (profileActivated && appInForeground) {
      Log.debug(
        StringDecoder.decryptString(""),
        StringDecoder.decryptString("")
      )
      sessionStarted.set(true)
      startGameplay(StringDecoder.decryptString(""))
    }
  }

  fun sendHeartbeat() {
    // Dropping any queued run first keeps at most one heartbeat pending when this is called
    // directly while a delayed run waits.
    handler.removeCallbacks(heartbeatRunnable)
    // When no activity is started, nothing is sent and nothing is re-posted, so the loop stops
    // until heartbeatRunnable is posted again.
    if (appStateMonitor.hasStartedActivities()) {
      Logger.logEvent(AppHeartbeat())

      val profileId: String
      val sessionId = sessionState.sessionId()
      val serviceBridgeUid = sessionState.uid()

      // GameHeartbeat needs a positive session id and a known uid; with sessionId 0 only
      // AppHeartbeat goes out.
      if (sessionId > 0 && serviceBridgeUid != null) {
        val heartbeat = GameHeartbeat(sessionId, serviceBridgeUid)
        Logger.logPriorityEvent(heartbeat, StringDecoder.decryptString(""))

        if (sessionState.eventLogEnabled) {
          val jsonObject = heartbeat.toJSONObject()
          Log.debugFormat(
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""), jsonObject
          )
          EventLogger.logEvent(
            sessionState.context,
            EventType.GAME_HEARTBEAT.eventName(),
            jsonObject.toString()
          )
        }
        profileId = StringDecoder.decryptString("")
      } else {
        profileId = StringDecoder.decryptString("")
      }

      val msg = StringBuilder(profileId)
        .append(serviceBridgeUid).append(StringDecoder.decryptString(""))
        .append(sessionId).toString()
      Log.debug(
        StringDecoder.decryptString(""),
        msg
      )

      handler.postDelayed(
        heartbeatRunnable, HEARTBEAT_INTERVAL_MS
      )
    }
  }

  fun stopGameplay(reason: String) {
    Log.debugFormat(
      StringDecoder.decryptString(""),
      StringDecoder.decryptString(""), reason
    )

    val sessionManager = sessionState

    val programId = sessionManager.uid()
    Log.debug(
      StringDecoder.decryptString(""),
      StringDecoder.decryptString("") + programId + StringDecoder.decryptString("") + sessionManager.sessionId()
    )

    // Record when gameplay stops.
    sessionManager.stoppedAt = ServerClock.getServerTimeMillis()
    // The stop event is built from sessionId() and uid() before startTime is cleared below.
    val obj = GameplayStop(sessionManager.sessionId(), programId)
    Logger.logPriorityEvent(obj, StringDecoder.decryptString(""))

    if (sessionManager.eventLogEnabled) {
      val jsonObject = obj.toJSONObject()
      Log.debugFormat(
        StringDecoder.decryptString(""),
        StringDecoder.decryptString(""), jsonObject
      )
      EventLogger.logEvent(
        sessionManager.context,
        EventType.GAMEPLAY_STOP.eventName(),
        jsonObject.toString()
      )
    }
    sessionManager.totalTime = sessionManager.sessionId()
    sessionManager.startTime = 0L
    gameplayActive.set(false)
  }

  fun startGameplay(reason: String) {
    Log.debugFormat(
      StringDecoder.decryptString(""),
      StringDecoder.decryptString(""), reason
    )
    val sessionManager = sessionState

    // eventLogEnabled is only turned on here, when the stored preference matches; a missing or
    // different value leaves it as it was.
    val str = PrefsStore.getUserPref(sessionManager.context, StringDecoder.decryptString(""), null)
    if (str != null && str == StringDecoder.decryptString("")) {
      sessionManager.eventLogEnabled = true
    }

    // Clearing stoppedAt and stamping startTime with server time mark the session as running.
    sessionManager.stoppedAt = 0L
    sessionManager.startTime = ServerClock.getServerTimeMillis()
    val programId = sessionManager.uid()
    if (!StringUtils.isEqual(sessionManager.uid(), programId)) {
      sessionManager.totalTime = 0L
    }
    val obj = GameplayStart(programId)
    Logger.logPriorityEvent(obj, StringDecoder.decryptString(""))

    if (sessionManager.eventLogEnabled) {
      val jsonObject = obj.toJSONObject()
      Log.debugFormat(
        StringDecoder.decryptString(""),
        StringDecoder.decryptString(""), jsonObject
      )
      EventLogger.logEvent(
        sessionManager.context,
        EventType.GAMEPLAY_START.eventName(),
        jsonObject.toString()
      )
    }

    val msg = StringBuilder(StringDecoder.decryptString(""))
      .append(programId).append(StringDecoder.decryptString("")).append(sessionManager.sessionId())
      .toString()
    Log.debug(
      StringDecoder.decryptString(""), msg
    )

    // The listener runs before gameplayActive is set, so it still reads false.
    sessionListener.onGameplayStart()
    gameplayActive.set(true)
  }

  companion object {
    // Interval between heartbeat events.
    @JvmField
    val HEARTBEAT_INTERVAL_MS = TimeUnit.SECONDS.toMillis(60)

    // True only when both the previous and the current player id are known and differ.
    @JvmStatic
    fun isPlayerIdChanged(event: PlayerAccessEvent?): Boolean {
      // A null event counts as no change; for example, differing previous and current ids give
      // true, while a null previous id gives false.
      if (event == null) {
        return false
      }
      val previousId = event.previous?.playerId
      val currentId = event.current?.playerId
      return previousId != null && currentId != null && previousId != currentId
    }
  }

}
