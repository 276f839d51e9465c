/*
 * Keeps CryptoWrapper sessions in a map keyed by name, hands them out, and forwards reported
 * errors to the crash reporter. The constructor builds a default session from DeviceAuthManager,
 * asks it for its identity and stores it under defaultKey before any lookup can happen. getSession
 * accepts only names that trim to defaultKey and builds a session on demand when the map has no
 * entry. The companion's init fills all of its string fields when the class is initialized, so log
 * tags and messages are set before any instance method runs.
 */
package app.core2

import android.content.Context
import app.crashreporting.CrashReporterConfigStore
import app.crashreporting.CrashReporterHolder
import app.deviceauth2.DeviceAuthManager
import app.deviceauth2.ErrorReporter
import app.identity.AppConfig
import app.logging2.CrashReporter
import app.volley.DataSource
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.StringUtils
import netflix.lifecycle.ActivityLifecycleTracker

class DefaultSessionManager(
    @JvmField val context: Context,
    @JvmField val userAgent: UserAgent,
    dataSource: DataSource,
    @JvmField val prefs: ErrorReporter,
    @JvmField val workDispatcher: ActivityLifecycleTracker,
) : AppConfig {
    /**
     * Lookup table for getSession, seeded during construction with the default session under
     * defaultKey.
     */
    val sessions: HashMap<String, CryptoWrapper> = HashMap()
    @JvmField val dataStore: LocalStore = LocalStore(context)
    /**
     * Built eagerly from DeviceAuthManager.getInstance() and returned as is by getDefaultSession.
     */
    private val defaultSession: CryptoWrapper = CryptoWrapper(DeviceAuthManager.getInstance())

    init {
        // Resolves the default session's identity before the session becomes reachable through the
        // map.
        defaultSession.getIdentity()
        sessions[defaultKey] = defaultSession
    }

    @JvmField val configStore: EndpointUrlBuilder = EndpointUrlBuilder(dataSource)

    override fun getDefaultSession(): CryptoWrapper {
        return defaultSession
    }

    /**
     * Synchronized so the lookup and insert on sessions happen as one step for concurrent callers.
     * A null name, an empty name, or any name that differs from defaultKey after trimming returns
     * null. A missing entry is built from DeviceAuthManager.getInstance(1), and when that yields
     * null the method logs and returns null.
     */
    @Synchronized
    override fun getSession(str: String?): CryptoWrapper? {
        val key = if (!StringUtils.isEmpty(str)) str!!.trim() else null
        if (key == null || !defaultKey.equals(key)) {
            Log.error(logTag, logPrefix + str + invalidSuffix)
            return null
        }

        var session: CryptoWrapper? = sessions[str]
        if (session == null) {
            Log.debug(logTag, logPrefix + str + creatingMessage)
            val prefMode = DeviceAuthManager.getInstance(1)
            if (prefMode != null) {
                Log.debug(logTag, logPrefix + str + createdMessage)
                session = CryptoWrapper(prefMode)
                session.getIdentity()
                // Newly built sessions are cached under defaultKey, the only name the check above
                // lets through.
                sessions[defaultKey] = session
            } else {
                Log.error(logTag, logPrefix + str + notFoundMessage)
            }
        } else {
            Log.debug(logTag, logPrefix + str + existsMessage)
        }

        return session
    }

    /**
     * Joins the message, contextSeparator and the extra map's text into a new Throwable that keeps
     * cause, so the original stack trace reaches CrashReporter.reportException. A null message is
     * appended as the text null, and a null extra adds nothing after the separator.
     */
    override fun reportError(message: String?, cause: Throwable?, extra: Map<*, *>?) {
        val details = StringBuilder().append(message).append(contextSeparator)
        if (extra != null) {
            details.append(extra)
        }
        val wrapped = Throwable(details.toString(), cause)

        // The configured reporter must be the config store
        val crashReporter = CrashReporterHolder.getConfigSource() as CrashReporterConfigStore

        Log.debug(errorTag, reportMessage)
        CrashReporter.reportException(wrapped)
    }

    companion object {

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(stringValue: Boolean) {
            // Passing true only adds one nested call with false first; either way every field
            // below ends up assigned.
            if (stringValue) initStrings(false)
            contextSeparator = StringDecoder.decodeString("")
            defaultKey = StringDecoder.decodeString("")
            creatingMessage = StringDecoder.decodeString("")
            errorTag = StringDecoder.decodeString("")
            logTag = StringDecoder.decodeString("")
            createdMessage = StringDecoder.decodeString("")
            notFoundMessage = StringDecoder.decodeString("")
            invalidSuffix = StringDecoder.decodeString("")
            existsMessage = StringDecoder.decodeString("")
            logPrefix = StringDecoder.decodeString("")
            reportMessage = StringDecoder.decodeString("")
        }

        /**
         * Setters are private, so initStrings is the only place these values are assigned.
         */
        lateinit var contextSeparator: String
            private set
        lateinit var errorTag: String
            private set
        lateinit var invalidSuffix: String
            private set
        lateinit var logTag: String
            private set
        lateinit var defaultKey: String
            private set
        lateinit var createdMessage: String
            private set
        lateinit var existsMessage: String
            private set
        lateinit var notFoundMessage: String
            private set
        lateinit var reportMessage: String
            private set
        lateinit var logPrefix: String
            private set
        lateinit var creatingMessage: String
            private set
    }
}
