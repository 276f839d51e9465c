/*
 * Base class for MSL Volley requests: it builds outgoing headers, turns network failures into
 * status-code errors, saves cookies from responses, times each request and passes the outcome to
 * subclass hooks. Each instance gets its request id and start time at construction. buildHeaders
 * fills the stored header map that getHeaders returns. deliverResponse or deliverError then turns
 * startTime into elapsed time before calling deliverSuccess or notifyFailure. MSL error exceptions
 * go through handleMslError, which either asks the errorHandler host to resolve them or, for two
 * categories, calls logoutIfLoggedIn. Header names, cookie names and log texts are companion
 * strings that initStaticStrings fills when the companion loads.
 */
package com.netflix.mediaclient.service.msl.volley

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import app.config.AppConfig
import com.netflix.android.volley.AuthFailureError
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Request
import com.netflix.android.volley.Response
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MSLRequest
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.NetworkErrorMapper
import com.netflix.mediaclient.util.ParamMap
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.WrappedItemAdapter
import com.netflix.msl.MslErrorException
import cookie.ClientSettings
import app.volley.DataSource
import app.core2.Agent2
import app.core2.AgentHost
import mslcode.MslErrorCategory
import app.agent.AppHolder
import transport.NetworkResult
import app.auth2.NetworkBackend
import app.logging2.LogFlushTarget
import app.auth2.SessionToken
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.Collections
import java.util.HashMap
import java.util.UUID

/**
 * Abstract request with MSL hooks; subclasses supply createPayload, notifyFailure, deliverSuccess
 * and onReady, and the 1 passed to Request is fixed for every subclass.
 */
abstract class MSLVolleyRequest<T>() : Request<T>(1), MSLRequest {

    /**
     * Returned as the traffic stats tag; setRequestUrl sets it to the host's hash (0 when there is
     * no url or host), while a() sets it to the hash of its argument.
     */
    @JvmField
    var urlHash = 0

    /**
     * Path of the url given to setRequestUrl, with its first four characters dropped when it
     * starts with PATH_PREFIX; null until that call.
     */
    @JvmField
    var urlPath: String? = null

    @JvmField
    var lastRetryTime: Long = 0

    @JvmField
    var lastError: String? = null

    /**
     * Starts as an empty HashMap and is handed out by getHeaders, so buildHeaders writes into this
     * same instance and values stay between calls.
     */
    @JvmField
    var headers: MutableMap<String, String> = HashMap()

    /**
     * buildHeaders reads cookies only when this is non-null, and it is passed to
     * WrappedItemAdapter.addDefaults even when null.
     */
    @JvmField
    var context: Context? = null

    @JvmField
    var deviceAuthAgent: DeviceAuthAgent? = null

    @JvmField
    var mslStore: NetworkBackend? = null

    @JvmField
    var mslContext: DataSource? = null

    /**
     * Supplies the language header and the logged-in checks; logoutIfLoggedIn asserts it is
     * non-null.
     */
    @JvmField
    var userAgent: UserAgent? = null

    /**
     * handleMslError casts this to AgentHost, so it must be one when a non-logout MSL category
     * arrives or the cast throws.
     */
    @JvmField
    var errorHandler: Agent2? = null

    @JvmField
    var credentialRegistry: MSLUserCredentialRegistry? = null

    @JvmField
    var mslClient: LogFlushTarget? = null

    /**
     * Must be non-null whenever logoutIfLoggedIn runs while the user agent is not ready, since the
     * listener registration is posted here.
     */
    @JvmField
    var handler: Handler? = null

    /**
     * Set by setRequestUrl only when still null, and combined by a() through Request.a; p()
     * returns it.
     */
    @JvmField
    var url: String? = null

    /**
     * Random per instance, but buildHeaders replaces it with the value already stored under
     * REQUEST_ID_HEADER when the two differ, so the field and the header agree.
     */
    lateinit var requestId: UUID

    /**
     * Holds the elapsedRealtime clock at construction until delivery, then the elapsed
     * milliseconds: a start of 10,000 delivered at 10,250 leaves 250.
     */
    @JvmField
    var startTime: Long = 0

    /**
     * Runs for every subclass instance, so timing starts when the request object is created.
     */
    init {
        initRequest()
        requestId = UUID.randomUUID()
        startTime = SystemClock.elapsedRealtime()
    }

    /**
     * Stores whatever Request.a returns for the current url and the argument, but the hash is
     * taken from the argument alone, not from that combined value.
     */
    final override fun a(url: String) {
        this.url = Request.a(this.url, url)
        urlHash = url.hashCode()
    }

    /**
     * Looks for a known socket failure first on the error's cause and then one level deeper; a
     * RuntimeException wrapping a SocketTimeoutException becomes SOCKET_TIMEOUT, while deeper
     * causes are not checked.
     */
    public final override fun parseNetworkError(originalError: VolleyError): VolleyError {
        var statusCode = when (originalError.cause) {
            is UnknownHostException -> StatusCode.UNKNOWN_HOST
            is ConnectException -> StatusCode.CONNECTION_FAILED
            is SocketTimeoutException -> StatusCode.SOCKET_TIMEOUT
            else -> null
        }

        // Only the second level is inspected, so a failure nested three causes deep falls through
        // to the ServerError branch.
        if (statusCode == null) {
            val rootCause = originalError.cause?.cause
            statusCode = when (rootCause) {
                is UnknownHostException -> StatusCode.UNKNOWN_HOST
                is ConnectException -> StatusCode.CONNECTION_FAILED
                is SocketTimeoutException -> StatusCode.SOCKET_TIMEOUT
                else -> null
            }
        }

        // A socket match wins over any HTTP status; otherwise ServerError responses map 413, 404
        // and 502 to their own codes and any other status to SERVER_ERROR wrapping the original,
        // while non-server errors are returned unchanged.
        return statusCode?.let { StatusCodeError(it, originalError.cause) }
            ?: run {
                if (originalError is ServerError) {
                    // Reads networkResponse without a null check, so a ServerError is expected to
                    // carry a response here.
                    val statusCode1 = originalError.networkResponse.statusCode
                    when (statusCode1) {
                        413 -> StatusCodeError(StatusCode.REQUEST_TOO_LARGE)
                        404 -> StatusCodeError(StatusCode.NOT_FOUND)
                        502 -> StatusCodeError(StatusCode.BAD_GATEWAY)
                        else -> StatusCodeError(StatusCode.SERVER_ERROR, originalError)
                    }
                } else originalError
            }
    }

    /**
     * Returns the cached header map, creating a mutable one on first use.
     */
    final override fun getHeaders(): MutableMap<String, String> {
        // Returns the stored map itself, so changes made by callers are kept on this request.
        headers?.let { return it }
        var newHeaders: MutableMap<String, String>? = Collections.emptyMap()
        if (newHeaders == null || newHeaders === Collections.EMPTY_MAP) {
            newHeaders = HashMap()
        }
        headers = newHeaders
        return newHeaders
    }

    /**
     * Writes every header into the map from getHeaders and returns that same map, so calling it
     * again overwrites the same keys instead of building a new set.
     */
    open fun buildHeaders(): Map<String, String>? {
        var appId: String? = null
        val headers: MutableMap<String, String>? = try {
            getHeaders()
        } catch (e: AuthFailureError) {
            Log.errorFormat(TAG, AUTH_FAILURE_MESSAGE, e)
            null
        }

        // An id already in the map is adopted into requestId so an earlier header value is kept;
        // otherwise the freshly generated id is written.
        if (headers!!.keys.contains(REQUEST_ID_HEADER)) {
            val savedId = headers[REQUEST_ID_HEADER]
            if (!StringUtils.isEqual(requestId.toString(), savedId)) {
                requestId = UUID.fromString(savedId)
            }
        } else {
            headers[REQUEST_ID_HEADER] = requestId.toString()
        }

        // The cookie header is written even when context is null or both cookies are empty, so it
        // is then an empty string rather than absent.
        val cookies = StringBuilder()
        if (context != null) {
            val primarySource = ClientSettings.getSessionToken()
            val icAuthTicket = ClientSettings.getCookie(PRIMARY_COOKIE_NAME, primarySource)
            val secondarySource = ClientSettings.getSessionToken()
            val msAuthTicket = ClientSettings.getCookie(SECONDARY_COOKIE_NAME, secondarySource)
            // The primary cookie is wrapped in both a prefix and a suffix, while the secondary
            // cookie only gets a prefix; an empty value skips its part entirely.
            if (!StringUtils.isEmpty(icAuthTicket)) {
                cookies.append(PRIMARY_COOKIE_PREFIX).append(icAuthTicket)
                cookies.append(PRIMARY_COOKIE_SUFFIX)
            }
            if (!StringUtils.isEmpty(msAuthTicket)) {
                cookies.append(SECONDARY_COOKIE_PREFIX).append(msAuthTicket)
            }
        }
        headers[COOKIE_HEADER] = cookies.toString()

        val language = userAgent?.currentAppLanguage

        val ctx = context
        val appVersion = AppConfig.VERSION_NAME
        val platformContext = AppHolder.getPlatformContext()
        if (platformContext != null) {
            appId = platformContext.getAppId()
        }

        headers[VERSION_HEADER] = appVersion
        // Falls back to DEFAULT_APP_ID when there is no platform context or it gives a null id.
        headers[APP_ID_HEADER] = appId ?: DEFAULT_APP_ID
        headers[DEVICE_HEADER] = DEVICE_HEADER_VALUE
        // The language header is left out when the user agent is missing or has no current
        // language, so an earlier value stays in the map.
        if (language != null) {
            headers[LANGUAGE_HEADER] = language
        }
        WrappedItemAdapter.addDefaults(ctx, headers)

        // The header carries the one-based attempt number: a currentRetryCount of 0 on l gives
        // "1"; with no l it is set to an empty string.
        val policy = l
        if (policy != null) {
            headers[RETRY_COUNT_HEADER] = (policy.currentRetryCount + 1).toString()
        } else {
            headers[RETRY_COUNT_HEADER] = ""
        }
        headers[REQUEST_TYPE_HEADER] = REQUEST_TYPE_VALUE
        return headers
    }

    /**
     * Returns null when c is 0; otherwise the body comes from encodeCurrentParams, which encodes a
     * newly created ParamMap and gives null when that map is empty.
     */
    open fun getBodyString(): String? {
        return if (c == 0) {
            null
        } else encodeCurrentParams()
    }

    /**
     * Treats the token's version as a status value: exactly 404 throws NOT_FOUND with a message
     * that includes the url, and any other value returns silently.
     */
    @Throws(StatusCodeError::class)
    fun checkStatusCode(statusCode: SessionToken) {
        Log.debugFormat(TAG, STATUS_LOG_MESSAGE, statusCode.version)
        val statusCodeValue = statusCode.version
        if (statusCodeValue == 404) {
            val msg = String.format(STATUS_ERROR_FORMAT, statusCodeValue, url)
            throw StatusCodeError(StatusCode.NOT_FOUND, msg)
        }
    }

    /**
     * Logs the error and raw response body, converts startTime to elapsed time, records an
     * ErrorOccurred network event with the mapped status code and stack trace, and only then calls
     * notifyFailure.
     */
    final override fun deliverError(volleyError: VolleyError) {
        val msg = ERROR_LOG_PREFIX + volleyError.message
        Log.warn(TAG, msg)
        val response = volleyError.networkResponse
        if (response != null) {
            // The response bytes are decoded with Kotlin's default UTF-8 for the debug log only.
            val serialized = RESPONSE_BODY_PREFIX + String(response.data)
            Log.debug(TAG, serialized)
        }
        startTime = SystemClock.elapsedRealtime() - startTime
        val status = NetworkErrorMapper.toNetflixStatus(volleyError)
        Logger.logEvent(
            ErrorOccurred(
                null, ErrorType.network, ErrorDetails(
                    status.statusCode.value.toString(),
                    status.statusCode.name, null, Log.stackTraceToString(volleyError), null
                ), NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
        notifyFailure(status)
    }

    /**
     * Converts startTime into elapsed milliseconds and logs it with the concrete class name before
     * handing the result to deliverSuccess.
     */
    public final override fun deliverResponse(result: T) {
        startTime = SystemClock.elapsedRealtime() - startTime
        val logMsg = ELAPSED_LOG_PREFIX + startTime + CLASS_SEPARATOR + javaClass.simpleName
        Log.debug(TAG, logMsg)
        deliverSuccess(result)
    }

    /**
     * Handle the error case from MSL.
     *
     * @param e MSL error exception.
     */
    fun handleMslError(e: MslErrorException) {
        // With no e.a, only the exception is logged and no recovery or logout happens.
        val errorHeader = e.a
        if (errorHeader != null) {
            if (errorHeader.category != null) {
                Log.errorFormatWithThrowable(
                    TAG, e, MSL_ERROR_FORMAT, errorHeader.detail, errorHeader.subCode,
                    errorHeader.category.name, errorHeader.category.code
                )

                val error = e.a.category
                Log.debugFormat(TAG, MSL_ERROR_CODE_FORMAT, error.name)

                // REAUTH_REQUIRED and CREDENTIALS_REJECTED go straight to logout; every other
                // category is offered to the error host, and the outcome is only logged either
                // way.
                if (error != MslErrorCategory.REAUTH_REQUIRED && error != MslErrorCategory.CREDENTIALS_REJECTED) {
                    val host = errorHandler as AgentHost
                    val mslError = host.resolveFailure(e)
                    if (mslError != null) {
                        Log.warnFormat(TAG, MSL_ERROR_LOG_FORMAT, error.name, mslError.message)
                    } else {
                        Log.debugFormat(TAG, NO_MATCH_LOG_MESSAGE, error.name)
                    }
                } else {
                    logoutIfLoggedIn()
                }
            } else {
                // A present e.a with a null category is logged with its detail and sub code but
                // triggers no further action.
                Log.errorFormatWithThrowable(
                    TAG, e, MSL_ERROR_UNKNOWN_FORMAT, errorHeader.detail, errorHeader.subCode
                )
            }
        } else {
            Log.errorWithThrowable(TAG, NO_ERROR_DETAILS_MESSAGE, e)
        }
    }

    /**
     * Copies each named cookie from the response's cookie header into ClientSettings, skipping
     * empty values so a missing cookie does not clear a stored one; it returns null, so this base
     * records cookies without producing a Response.
     */
    public override fun parseNetworkResponse(networkResponse: NetworkResponse): Response<T>? {
        val cookies = networkResponse.headers[RESPONSE_COOKIES_KEY]
        val msCookie = ClientSettings.getCookie(SECONDARY_COOKIE_NAME, cookies)
        val icCookie = ClientSettings.getCookie(PRIMARY_COOKIE_NAME, cookies)
        if (!StringUtils.isEmpty(msCookie)) {
            ClientSettings.setCookie(SECONDARY_COOKIE_NAME, msCookie)
        }
        if (!StringUtils.isEmpty(icCookie)) {
            ClientSettings.setCookie(PRIMARY_COOKIE_NAME, icCookie)
        }
        return null
    }

    abstract override fun createPayload(headers: HashMap<String?, Any?>?): NetworkResult?

    abstract fun notifyFailure(status: NetflixStatus)

    /**
     * Called by deliverResponse after the elapsed time has been logged.
     */
    abstract fun deliverSuccess(result: T?)

    /**
     * The first non-null url wins: later calls only log and return, also when a() set url before.
     */
    fun setRequestUrl(url: String?) {
        if (this.url != null) {
            Log.debug(TAG, URL_ALREADY_SET_MESSAGE)
            return
        }

        this.url = url
        val hashCode: Int
        // A null or empty url leaves urlPath unchanged and sets the hash to 0.
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(this.url)
            val host = uri.host
            urlPath = uri.path
            // Drops exactly four characters whenever the path starts with PATH_PREFIX; a parsed
            // url without a path would make urlPath null here.
            if (urlPath!!.startsWith(PATH_PREFIX)) {
                urlPath = urlPath!!.substring(4)
            }
            // Hashes only the host, so all requests to one host share a traffic stats tag; a url
            // without a host gives 0.
            hashCode = host?.hashCode() ?: 0
        } else {
            hashCode = 0
        }

        urlHash = hashCode
    }

    /**
     * Content type for the body, taken from the companion constant.
     */
    override fun d(): String {
        return BODY_CONTENT_TYPE
    }

    /**
     * Returns a new ParamMap on each call, so entries a caller adds to the result are not stored
     * on this request.
     */
    public final override fun getParams(): MutableMap<String, String> {
        return ParamMap()
    }

    /**
     * Depends on which of setRequestUrl or a() last set urlHash.
     */
    final override fun getTrafficStatsTag(): Int {
        return urlHash
    }

    final override fun p(): String? {
        return url
    }

    /**
     * Requests an MSL logout if the user is logged in, waiting for the user agent when it is not ready yet.
     */
    @Synchronized
    fun logoutIfLoggedIn() {
        Log.error(TAG, CHECK_LOGOUT_MESSAGE)
        // When the user agent is not ready, registration of an AgentReadyListener that holds this
        // request is posted to the handler rather than done on the calling thread.
        if (!userAgent!!.isReady) {
            Log.debug(TAG, AGENT_NOT_READY_MESSAGE)
            handler!!.post {
                NetflixPlatformProvider.registerAgentReadyListener(
                    UserAgent::class.java,
                    AgentReadyListener(this@MSLVolleyRequest)
                )
            }
        } else {
            Log.debug(TAG, LOGGED_IN_CHECK_MESSAGE)
            // A ready user agent with no logged-in user only produces a warning; no logout is
            // requested.
            if (userAgent!!.isUserLoggedIn) {
                Log.debug(TAG, LOGOUT_LOG_MESSAGE)
                userAgent!!.requestMslLogout()
            } else {
                Log.warn(TAG, NOT_LOGGED_IN_MESSAGE)
            }
        }
    }

    abstract fun onReady()

    /**
     * These lateinit constants are set by the companion initializer before any companion member
     * can be used, so reading them never hits an unset property through this class.
     */
    companion object {
        lateinit var PRIMARY_COOKIE_PREFIX: String
        lateinit var MSL_ERROR_CODE_FORMAT: String
        lateinit var PATH_PREFIX: String
        lateinit var MSL_ERROR_LOG_FORMAT: String
        lateinit var PRIMARY_COOKIE_SUFFIX: String
        lateinit var PRIMARY_COOKIE_NAME: String
        lateinit var SECONDARY_COOKIE_PREFIX: String
        lateinit var DEVICE_HEADER: String
        lateinit var ELAPSED_LOG_PREFIX: String
        lateinit var MSL_ERROR_FORMAT: String
        lateinit var AGENT_NOT_READY_MESSAGE: String
        lateinit var LOGGED_IN_CHECK_MESSAGE: String
        lateinit var ENCODE_FAILED_MESSAGE: String
        lateinit var RESPONSE_BODY_PREFIX: String
        lateinit var BODY_CONTENT_TYPE: String
        lateinit var TAG: String
        lateinit var DEFAULT_APP_ID: String
        lateinit var ERROR_LOG_PREFIX: String
        lateinit var CLASS_SEPARATOR: String
        lateinit var CHARSET_NAME: String
        lateinit var SECONDARY_COOKIE_NAME: String
        lateinit var STATUS_LOG_MESSAGE: String
        lateinit var APP_ID_HEADER: String
        lateinit var ERROR_PARAM_NAME: String
        lateinit var LOGOUT_LOG_MESSAGE: String
        lateinit var MSL_ERROR_UNKNOWN_FORMAT: String
        lateinit var NO_ERROR_DETAILS_MESSAGE: String
        lateinit var ENCODE_ERROR_MESSAGE: String
        lateinit var DEVICE_HEADER_VALUE: String
        lateinit var REQUEST_TYPE_VALUE: String
        lateinit var COOKIE_HEADER: String
        lateinit var REQUEST_ID_HEADER: String
        lateinit var REQUEST_TYPE_HEADER: String
        lateinit var STATUS_ERROR_FORMAT: String
        lateinit var EXCEPTION_PARAM_NAME: String
        lateinit var VERSION_HEADER: String
        lateinit var NO_MATCH_LOG_MESSAGE: String
        lateinit var RETRY_COUNT_HEADER: String
        lateinit var URL_ALREADY_SET_MESSAGE: String
        lateinit var NOT_LOGGED_IN_MESSAGE: String
        lateinit var AUTH_FAILURE_MESSAGE: String
        lateinit var LANGUAGE_HEADER: String
        lateinit var RESPONSE_COOKIES_KEY: String
        lateinit var CHECK_LOGOUT_MESSAGE: String

        init {
            initStaticStrings(false)
        }

        /**
         * Fills the static string constants.
         */
        @JvmStatic
        fun initStaticStrings(reinitialize: Boolean) {
            // With true, a full pass with false runs first and then the assignments below run
            // again, so each constant is assigned twice.
            if (reinitialize) {
                initStaticStrings(false)
            }
            MSL_ERROR_LOG_FORMAT = AgentReadyListener.decryptString("")
            PRIMARY_COOKIE_NAME = AgentReadyListener.decryptString("")
            TAG = AgentReadyListener.decryptString("")
            REQUEST_ID_HEADER = AgentReadyListener.decryptString("")
            DEVICE_HEADER = AgentReadyListener.decryptString("")
            NO_ERROR_DETAILS_MESSAGE = AgentReadyListener.decryptString("")
            PATH_PREFIX = AgentReadyListener.decryptString("")
            RESPONSE_COOKIES_KEY = AgentReadyListener.decryptString("")
            APP_ID_HEADER = AgentReadyListener.decryptString("")
            MSL_ERROR_FORMAT = AgentReadyListener.decryptString("")
            VERSION_HEADER = AgentReadyListener.decryptString("")
            LANGUAGE_HEADER = AgentReadyListener.decryptString("")
            ENCODE_ERROR_MESSAGE = AgentReadyListener.decryptString("")
            PRIMARY_COOKIE_PREFIX = AgentReadyListener.decryptString("")
            ELAPSED_LOG_PREFIX = AgentReadyListener.decryptString("")
            STATUS_ERROR_FORMAT = AgentReadyListener.decryptString("")
            CLASS_SEPARATOR = AgentReadyListener.decryptString("")
            SECONDARY_COOKIE_PREFIX = AgentReadyListener.decryptString("")
            RESPONSE_BODY_PREFIX = AgentReadyListener.decryptString("")
            REQUEST_TYPE_HEADER = AgentReadyListener.decryptString("")
            EXCEPTION_PARAM_NAME = AgentReadyListener.decryptString("")
            SECONDARY_COOKIE_NAME = AgentReadyListener.decryptString("")
            COOKIE_HEADER = AgentReadyListener.decryptString("")
            REQUEST_TYPE_VALUE = AgentReadyListener.decryptString("")
            LOGOUT_LOG_MESSAGE = AgentReadyListener.decryptString("")
            MSL_ERROR_UNKNOWN_FORMAT = AgentReadyListener.decryptString("")
            RETRY_COUNT_HEADER = AgentReadyListener.decryptString("")
            ENCODE_FAILED_MESSAGE = AgentReadyListener.decryptString("")
            CHARSET_NAME = AgentReadyListener.decryptString("")
            URL_ALREADY_SET_MESSAGE = AgentReadyListener.decryptString("")
            BODY_CONTENT_TYPE = AgentReadyListener.decryptString("")
            CHECK_LOGOUT_MESSAGE = AgentReadyListener.decryptString("")
            AGENT_NOT_READY_MESSAGE = AgentReadyListener.decryptString("")
            STATUS_LOG_MESSAGE = AgentReadyListener.decryptString("")
            LOGGED_IN_CHECK_MESSAGE = AgentReadyListener.decryptString("")
            ERROR_LOG_PREFIX = AgentReadyListener.decryptString("")
            NO_MATCH_LOG_MESSAGE = AgentReadyListener.decryptString("")
            DEFAULT_APP_ID = AgentReadyListener.decryptString("")
            NOT_LOGGED_IN_MESSAGE = AgentReadyListener.decryptString("")
            ERROR_PARAM_NAME = AgentReadyListener.decryptString("")
            AUTH_FAILURE_MESSAGE = AgentReadyListener.decryptString("")
            DEVICE_HEADER_VALUE = AgentReadyListener.decryptString("")
            MSL_ERROR_CODE_FORMAT = AgentReadyListener.decryptString("")
            PRIMARY_COOKIE_SUFFIX = AgentReadyListener.decryptString("")
        }

        // Builds a new ParamMap, encodes it only when its map has entries, and turns any Throwable
        // into a logged error and a null result.
        @JvmStatic
        fun encodeCurrentParams(): String? =
            try {
                val params = ParamMap()
                if (params.map.size > 0) encodeParams(params) else null
            } catch (e: Throwable) {
                Log.errorWithThrowable(TAG, ENCODE_ERROR_MESSAGE, e)
                null
            }

        // Each entry with a non-null value becomes key=value followed by an ampersand, so two such
        // entries give key=value&key=value& with the trailing ampersand kept; null-valued entries
        // are skipped.
        @JvmStatic
        fun encodeParams(params: ParamMap): String {
            val enc = CHARSET_NAME
            val sb = StringBuilder()
            try {
                for (entry in params.entries) {

                    entry.value?.let { value ->
                        sb.append(URLEncoder.encode(entry.key, enc))
                        sb.append('=')
                        sb.append(URLEncoder.encode(value, enc))
                        sb.append('&')
                    }
                }
                return sb.toString()
            } catch (uee: Exception) {
                throw RuntimeException(ENCODE_FAILED_MESSAGE, uee)
            }

        }

        /** The device's ESN as the device auth agent holds it, or null before the platform has one. */
        @JvmStatic
        fun getEsnFromMgr(): String? =
            NetflixPlatformProvider.getNetflixPlatform()?.agentRegistry?.findAgent(DeviceAuthAgent::class.java)?.getDeviceIdentity()?.esn

        // Walks the cause chain and returns the first IOException, else the last cause: Runtime
        // wrapping IllegalState wrapping IOException gives the IOException, and Runtime wrapping
        // IllegalState gives the IllegalState.
        @JvmStatic
        fun getRootCause(cause: Throwable?): Throwable? =
            when (cause) {
                null -> null
                is IOException -> cause
                else ->
                    if (cause.cause == null) cause
                    else getRootCause(cause.cause)
            }
    }
}
