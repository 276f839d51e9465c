/*
 * Starts an agent by logging the start, recording the start time and running the agent's
 * initialization. If initialization throws, the failure is left as a breadcrumb on the agent's
 * tracer, logged with its stack trace, and sent as an ErrorOccurred event. The agent's status is
 * then set to INIT_FAILED. The message strings are set through ReadyTask.decodeString when the
 * companion object loads.
 */
package app.agent

import app.crashreporting.CrashReporterConfigStore
import netflix.lifecycle.StatusCodes
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

// Class: app/agent/AgentStartTask
internal class AgentStartTask(private val agent: BaseAgent) {
    fun run() {
        val message = StringBuilder(startPrefix).append(agent.agentName).toString()
        Log.debug(logTagMain, message)
        // The start time is set before init runs, so it is recorded even when init fails.
        agent.startTime = System.currentTimeMillis()
        try {
            agent.performInit()
        } catch (err: Throwable) {
            val errMessage = StringBuilder(failPrefix).append(agent.agentName).toString()
            // If the tracer is of another type, this cast throws ClassCastException from inside
            // the catch block, and that exception leaves run.
            val tracer = agent.tracer as CrashReporterConfigStore
            val breadcrumb = StringBuilder(errMessage).append(separator).append(err.message).toString()
            tracer.leaveBreadcrumb(breadcrumb)
            Log.debug(logTag, breadcrumbText)
            Log.errorFormatWithThrowable(logTagMain, err, errMessage, *emptyArray<Any>())
            val status = StatusCodes.INIT_FAILED
            // The status code's name fills the code field of the details, and the stack trace
            // string goes with it.
            val details = ErrorDetails(errMessage, status.statusCode.name, null, Log.getStackTraceString(err), null)
            val errorType = ErrorType.drm
            val playSessionId = NetflixPlatformProvider.gamePlaySessionId
            val event = ErrorOccurred(null, errorType, details, playSessionId)
            Logger.logEvent(event)
            agent.updateStatus(status)
        }
    }
    companion object {
        private lateinit var startPrefix: String
        private lateinit var logTag: String
        private lateinit var logTagMain: String
        private lateinit var failPrefix: String
        private lateinit var separator: String
        private lateinit var breadcrumbText: String
        init {
            initStrings(false)
        }
        /**
         * With reload true, the method calls itself with false and then assigns every field again,
         * so each field is set twice.
         */
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            startPrefix = ReadyTask.decodeString("")
            logTag = ReadyTask.decodeString("")
            logTagMain = ReadyTask.decodeString("")
            failPrefix = ReadyTask.decodeString("")
            separator = ReadyTask.decodeString("")
            breadcrumbText = ReadyTask.decodeString("")
        }
    }
}
