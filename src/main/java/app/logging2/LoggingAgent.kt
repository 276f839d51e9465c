/*
 * Runs a background log collector as an agent. performInit builds the event sender and a
 * single-thread scheduler. The scheduler runs heartbeat every minute and start once after 30
 * seconds. performInit also registers the sender with the logger and lifecycle callbacks, gives it
 * a disk cache and reports OK. start flushes at most once per agent and skips the flush when the
 * last run is under a day old. Otherwise it runs the sender's flushTask at once or after 15
 * seconds. session and executor are lateinit, so performInit must run before start, heartbeat or
 * reinitialize.
 */
package app.logging2

import app.agent.AgentServices
import app.agent.BaseAgent
import app.cache.DiskCache
import app.deviceauth.StorageProvider
import com.netflix.cl.ExtLogger
import com.netflix.cl.Logger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.LoggingResetLock
import com.netflix.nfgsdk.internal.PlatformClientContext
import netflix.lifecycle.StatusCodes
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class LoggingAgent(platformClientContext: PlatformClientContext,
                   val config: LogCollector,
                   services: List<String>)
    : BaseAgent(platformClientContext, services), LogFlushTarget {
       @JvmField val buffer: StorageProvider
       /**
        * Set in performInit. start, heartbeat and reinitialize read it, and would throw
        * UninitializedPropertyAccessException if called earlier.
        */
       lateinit var session: BackgroundEventSender
       lateinit var executor: ScheduledExecutorService
       @JvmField val failureCount = AtomicInteger()
       /**
        * Makes start's flush logic run once per agent, and also serves as the lock object inside
        * start.
        */
       val started = AtomicBoolean(false)
       /**
        * Scheduled with a fixed delay of 60000 ms, so each heartbeat begins a minute after the
        * previous one ends.
        */
       val periodicTask : Runnable = Runnable { heartbeat(this) }
       init {
           this.buffer = StorageProvider()
       }

       override fun getAgentName(): String = StringDecoder.decode("")

       override fun performInit() {
           Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
           session = BackgroundEventSender(this.context, this.serviceContainer)
           Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
           // The one thread runs heartbeat, the delayed start and the sender's flushTask, so these
           // never run at the same time.
           executor = Executors.newSingleThreadScheduledExecutor(threadFactory)
           Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
           executor.scheduleWithFixedDelay(periodicTask,60000L, 60000L,TimeUnit.MILLISECONDS)
           executor.schedule(Runnable { start(this) },30L, TimeUnit.SECONDS)

           // start schedules flushTask on session.executor, so this must be assigned before start
           // runs.
           session.executor = executor
            // the session sends the logger's events
           Logger.setEventSender(this.session)
           Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
           (this.serviceContainer as AgentServices).lifecycleCallbacks.addListener(session)
           Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
           Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
           // Events are cached in a subdirectory of the app's files directory. mkdirs creates it
           // when missing and just returns false when it already exists.
           var file = session.context.filesDir
           file = File(file, StringDecoder.decode(""))
           file.mkdirs()
           session.store = DiskCache(file)
           Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
           if (this.config == null) {
               throw IllegalStateException(StringDecoder.decode("").toString())
           }
           val lifecycleTracker = (this.serviceContainer as AgentServices).lifecycleCallbacks
           val status = StatusCodes.OK
           // OK is reported only after every step above completes, because an exception earlier
           // skips this call.
           this.updateStatus(status)
           Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))

       }

       override fun flush() {
           // Fulfils LogFlushTarget by delegating to the shared Logger instead of calling the
           // session directly.
           Logger.flush()
       }

       fun reinitialize() {
           Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
           synchronized(LoggingResetLock::class.java) {}
           // Resets the logging lock state before reinitializing the external logger.
           LoggingResetLock.reset()
           session.javaClass
           ExtLogger.reinitForVppa()
       }

       companion object {
            @JvmField
            val threadFactory = NamedThreadFactory()

            // Runs the first flush once per agent; skipped if the last one is less than a day old.
            @JvmStatic
            fun start(agent: LoggingAgent) {
                // The check and the set happen under one lock, so two concurrent calls cannot both
                // pass. The later call logs a warning and returns.
                synchronized(agent.started) {
                    if (agent.started.get()) {
                        Log.warn(StringDecoder.decode(""), StringDecoder.decode(""))
                        return
                    }
                    Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
                    val started = true
                    agent.started.set(started)
                }
                val session: BackgroundEventSender = agent.session
                // The envelope buffer is refreshed before the age check and before shouldDelay is
                // consulted.
                session.envelopeBuffer.refresh()
                val lastFlush = session.lastRunTime
                session.provider
                // A lastRunTime of zero or less means there was no earlier run, so the flush goes
                // ahead.
                if (session.lastRunTime <= 0L) {
                    Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
                } else  {
                    // 86400000 ms is one day, 3600000 ms one hour
                    if (System.currentTimeMillis() < 86400000L + lastFlush) {
                        if (Log.enabled) {
                            // Example: lastFlush = 90000000 logs 25. That is the last run's time
                            // in whole hours since the epoch, not its age.
                            Log.debug(StringDecoder.decode(""), StringBuilder(StringDecoder.decode("")).append(lastFlush / 3600000L).append(StringDecoder.decode("")).toString());
                        }

                            Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
                            // Example: with lastFlush = 1000000000, any clock value below
                            // 1086400000 returns here. Because started is already true, later
                            // calls to start never flush either.
                            return
                    } else {
                        Log.debug(StringDecoder.decode(""),StringBuilder(StringDecoder.decode("")).append(lastFlush / 3600000L).
                              append(StringDecoder.decode("")).toString())
                    }

                }
                // When the buffer asks for a delay, flushTask runs 15 seconds later on the same
                // single thread. Otherwise it is queued to run next.
                if (session.envelopeBuffer.shouldDelay()) {
                    session.executor.schedule(session.flushTask,15L,TimeUnit.SECONDS)
                } else {
                    session.executor.execute(session.flushTask)
                }
            }

            @JvmStatic
            fun heartbeat(logging: LoggingAgent) {
                Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
                // A true result from check only adds a log line, and heartbeat takes no other
                // action.
                if (logging.session.envelopeBuffer.check()) {
                    Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
                }
                Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
            }
        }
}
