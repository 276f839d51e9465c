/*
 * Base for logging requests sent through the MSL volley layer. Subclasses supply the body, the
 * headers and the actual request construction. This class assembles the payload, logs it when
 * debug logging is on, and turns responses into volley results. When the request becomes ready,
 * onReady lets the subclass prepare and then sets the URL. createPayload then encodes the body as
 * UTF-8 and passes it to createRequest with the headers and any user identity and auth data. On
 * the way back, parseNetworkResponse reads a few headers and runs processBody, which delegates to
 * parseBody, and any failure becomes an error response.
 */
package com.netflix.mediaclient.service.logging.client.volley

import android.os.SystemClock
import app.sync.SyncJob
import com.netflix.android.org.json.JSONException
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Request
import com.netflix.android.volley.Response
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import app.achievements.ErrorLogger
import result.EmptyResult
import java.io.IOException
import java.nio.charset.StandardCharsets
import app.deviceauth.ServiceUrlProvider
import transport.NetworkResult
import app.volley.MslRequestContext

/**
 * T is the result type reported to volley, but a successful parse always yields the companion's
 * emptyResult string cast to T, so consumers receive a String at runtime.
 */
abstract class ClientLoggingMslRequest<T> : MSLVolleyRequest<T>() {
    /**
     * Defaults to EmptyResult.DEFAULT; subclasses may override it to supply other query
     * parameters.
     */
    open fun getQueryParams(): Any {
        return EmptyResult.DEFAULT
    }

    /**
     * The headers argument is only read for debug logging, while the headers given to
     * createRequest come from a second getHeaders call. JSON and MSL failures are logged and
     * rethrown as IOException, so callers see a single failure type; other exceptions, including
     * IOException from createRequest, pass through unchanged.
     */
    final override fun createPayload(headers: HashMap<String?, Any?>?): NetworkResult? {
        return try {
            var staticHeaders: Map<String, String>? = null
            // This first getHeaders call is guarded, so a failure here only loses the header
            // listing in the debug log; the later call on the send path is not guarded.
            try {
                staticHeaders = getHeaders()
            } catch (e: Throwable) {
                Log.errorWithThrowable(mapErrorTag, mapFailureMessage, e)
            }
            val bodyString = getBodyString()
            // The ESN is fetched only for the debug log below and stays null unless c is 0.
            val esnFromMgr = if (c != 0) null else MSLVolleyRequest.getEsnFromMgr()
            if (Log.debugEnabled) {
                Log.d(logTag, classNamePrefix + javaClass.simpleName)
                Log.d(logTag, bodyPrefix + urlPath)
                Log.d(logTag, bodyLabel + bodyString)
                Log.d(logTag, tokenLabel + esnFromMgr)
                Log.d(logTag, urlLabel + url)
                if (staticHeaders == null || staticHeaders.size < 1) {
                    Log.d(logTag, emptyParamsMessage)
                } else {
                    for (str in staticHeaders.keys) {
                        Log.d(logTag, paramEntryPrefix + str + keyValueSeparator + staticHeaders[str])
                    }
                }
                // The headers map is dereferenced with !!, so callers must pass a non-null map
                // whenever debug logging is on.
                if (headers!!.size < 1) {
                    Log.d(logTag, emptyHeadersMessage)
                } else {
                    for (str2 in headers.keys) {
                        Log.d(logTag, headerEntryPrefix + str2 + keyValueSeparator + headers[str2])
                    }
                }
            }
            // Without a registry, both the identity and the auth data stay null, and createRequest
            // receives nulls for them.
            val credentialRegistry: MSLUserCredentialRegistry? = this.credentialRegistry
            var str3: String? = null
            var userToken: SyncJob? = null
            if (credentialRegistry != null) {
                str3 = credentialRegistry.getUserIdentity()
                userToken = credentialRegistry.getUserAuthData()
                if (Log.debugEnabled) {
                    Log.d(logTag, userIdLabel + str3)
                    Log.d(logTag, userTokenLabel + userToken)
                }
            }
            Log.d(logTag, sendingMessage)
            // getBodyString must return non-null. The body is sent as UTF-8 bytes, so a body of
            // "é" becomes two bytes, not one.
            createRequest(bodyString!!.toByteArray(StandardCharsets.UTF_8), getHeaders(), str3, userToken)
        } catch (e2: JSONException) {
            Log.errorWithThrowable(logTag, jsonErrorMessage, e2)
            throw IOException(e2)
        } catch (e3: MslErrorException) {
            // handleMslError sees the error before it is wrapped in IOException; the plain
            // MslException branch below does no such handling.
            Log.errorWithThrowable(logTag, mslErrorMessage, e3)
            handleMslError(e3)
            throw IOException(e3)
        } catch (e4: MslException) {
            Log.errorWithThrowable(logTag, mslExceptionMessage, e4)
            throw IOException(e4)
        }
    }

    override fun getPriority(): Request.Priority {
        return Request.Priority.a
    }

    // Parses the body and records how long parsing took.
    @Throws(VolleyError::class)
    fun processBody(bArr: ByteArray?): Any? {
        // lastRetryTime holds the start timestamp while parsing and is later replaced by the
        // elapsed duration; a start of 5000 and an end of 5030 leaves 30 milliseconds.
        lastRetryTime = SystemClock.elapsedRealtime()
        try {
            parseBody(bArr)
        } catch (e: Exception) {
            // StatusCodeError is not logged. ParsingException and StatusCodeError are rethrown
            // through a cast to VolleyError, and any other exception is wrapped in a new
            // VolleyError.
            val z = e is StatusCodeError
            if (!z) {
                Log.logWithThrowable(logTag, e, exceptionLogPrefix + e.message)
            }
            if (e !is ParsingException && !z) {
                throw VolleyError(e)
            }
            throw e as VolleyError
        }
        // The returned value does not depend on the parsed bytes; on success it is always the
        // companion's emptyResult string.
        val bool = emptyResult
        lastRetryTime = SystemClock.elapsedRealtime() - lastRetryTime
        if (Log.debugEnabled) {
            val elapsedTime =
                java.lang.StringBuilder().apply {
                    append(elapsedTimePrefix)
                    append(lastRetryTime)
                    append(classLabel)
                    append(javaClass)
                }.toString()
            Log.v(logTag, elapsedTime)
        }
        return bool
    }

    /**
     * The context must be an MslRequestContext, or the cast throws. prepareSend runs first, and
     * then the URL is built from payloadKey by the context's ServiceUrlProvider.
     */
    final override fun onReady() {
        val contextHolder: ServiceUrlProvider = (mslContext as MslRequestContext).contextHolder
        prepareSend()
        setRequestUrl(contextHolder.buildUrlString(payloadKey))
    }

    @Suppress("UNCHECKED_CAST")
    final override fun parseNetworkResponse(networkResponse: NetworkResponse): Response<T> {
        val str = responseBodyPrefix
        val headers = if (networkResponse == null) null else networkResponse.headers
        if (networkResponse == null || headers == null) {
            Log.e(logTag, nullResponseMessage)
        } else {
            val str2 = headers[lengthHeaderKey]
            val str3 = networkResponse.headers[secondaryHeaderKey]
            val str4 = networkResponse.headers[dataHeaderKey]
            // lastError takes the data header's value, or null when the header is absent, and
            // overwrites any earlier value on every response that has headers.
            lastError = str4
            if (Log.debugEnabled) {
                ErrorLogger.log(
                    StringBuilder(headerLogPrefix).append(str2).append(headerSeparator).append(str3).append(responseSuffix),
                    str4,
                    logTag
                )
            }
            // The two header values are only test-parsed as Long and the numbers are discarded. A
            // malformed value such as "12a" is logged and does not affect the result.
            if (!StringUtils.isEmpty(str3)) {
                try {
                    str3!!.toLong()
                } catch (e: Throwable) {
                    Log.errorWithThrowable(logTag, secondParseErrorMessage, e)
                }
            }
            if (!StringUtils.isEmpty(str2)) {
                try {
                    str2!!.toLong()
                } catch (e2: Throwable) {
                    Log.errorWithThrowable(logTag, firstParseErrorMessage, e2)
                }
            }
        }
        if (networkResponse != null) {
            val data = networkResponse.data
            if (data != null) {
                val length = data.size
            }
        }
        val bool: String?
        try {
            // processBody's return value is ignored, and the emptyResult string is read again
            // directly.
            processBody(networkResponse!!.data)
            bool = emptyResult
            if (Log.debugEnabled) {
                Log.d(logTag, "$str${String(networkResponse.data)}")
            }
        } catch (e3: Exception) {
            if (e3 is VolleyError) {
                return Response(e3)
            }
            return Response(VolleyError(e3))
        }
        // The second argument is null, so no cache entry accompanies the successful response.
        return Response(bool as T, null)
    }

    /**
     * Implemented by subclasses to build the outgoing request from the UTF-8 body, the headers,
     * the user identity and the auth data. An IOException thrown here propagates out of
     * createPayload unchanged.
     */
    @Throws(IOException::class)
    abstract fun createRequest(bArr: ByteArray?, map: Map<String, String>?, str: String?, userToken: SyncJob?): NetworkResult?

    abstract fun parseBody(bArr: ByteArray?)

    /**
     * Called from onReady before the request URL is set.
     */
    abstract fun prepareSend()

    /**
     * Every string field is assigned when the companion initializes, before any instance method
     * reads it. Because the fields are shared mutable state, a later initStrings call changes them
     * for all instances.
     */
    companion object {
        private var responseSuffix: String? = null
        private var headerEntryPrefix: String? = null
        private var mapErrorTag: String? = null
        private var paramEntryPrefix: String? = null
        private var secondaryHeaderKey: String? = null
        private var nullResponseMessage: String? = null
        private var emptyResult: String? = null
        private var elapsedTimePrefix: String? = null
        private var payloadKey: String? = null
        private var tokenLabel: String? = null
        private var mslErrorMessage: String? = null
        private var classNamePrefix: String? = null
        private var jsonErrorMessage: String? = null
        private var userIdLabel: String? = null
        private var secondParseErrorMessage: String? = null
        private var lengthHeaderKey: String? = null
        private var logTag: String? = null
        private var exceptionParamName: String? = null
        private var mslExceptionMessage: String? = null
        private var mapFailureMessage: String? = null
        private var responseBodyPrefix: String? = null
        private var emptyHeadersMessage: String? = null
        private var exceptionLogPrefix: String? = null
        private var userTokenLabel: String? = null
        private var headerLogPrefix: String? = null
        private var firstParseErrorMessage: String? = null
        private var keyValueSeparator: String? = null
        private var emptyParamsMessage: String? = null
        private var bodyLabel: String? = null
        private var headerSeparator: String? = null
        private var sendingMessage: String? = null
        private var urlLabel: String? = null
        private var dataHeaderKey: String? = null
        private var classLabel: String? = null
        private var bodyPrefix: String? = null

        // Runs the assignment pass once, with false, so there is no recursion at load time.
        init {
            initStrings(false)
        }

        // Decodes the string constants used by this class.
        @JvmStatic
        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            responseSuffix = LoggingEventsCLv2HttpsRequest.xorDecode("")
            headerEntryPrefix = LoggingEventsCLv2HttpsRequest.xorDecode("")
            mapErrorTag = LoggingEventsCLv2HttpsRequest.xorDecode("")
            paramEntryPrefix = LoggingEventsCLv2HttpsRequest.xorDecode("")
            secondaryHeaderKey = LoggingEventsCLv2HttpsRequest.xorDecode("")
            nullResponseMessage = LoggingEventsCLv2HttpsRequest.xorDecode("")
            emptyResult = LoggingEventsCLv2HttpsRequest.xorDecode("")
            elapsedTimePrefix = LoggingEventsCLv2HttpsRequest.xorDecode("")
            payloadKey = LoggingEventsCLv2HttpsRequest.xorDecode("")
            tokenLabel = LoggingEventsCLv2HttpsRequest.xorDecode("")
            mslErrorMessage = LoggingEventsCLv2HttpsRequest.xorDecode("")
            classNamePrefix = LoggingEventsCLv2HttpsRequest.xorDecode("")
            jsonErrorMessage = LoggingEventsCLv2HttpsRequest.xorDecode("")
            userIdLabel = LoggingEventsCLv2HttpsRequest.xorDecode("")
            secondParseErrorMessage = LoggingEventsCLv2HttpsRequest.xorDecode("")
            lengthHeaderKey = LoggingEventsCLv2HttpsRequest.xorDecode("")
            logTag = LoggingEventsCLv2HttpsRequest.xorDecode("")
            exceptionParamName = LoggingEventsCLv2HttpsRequest.xorDecode("")
            mslExceptionMessage = LoggingEventsCLv2HttpsRequest.xorDecode("")
            mapFailureMessage = LoggingEventsCLv2HttpsRequest.xorDecode("")
            responseBodyPrefix = LoggingEventsCLv2HttpsRequest.xorDecode("")
            emptyHeadersMessage = LoggingEventsCLv2HttpsRequest.xorDecode("")
            exceptionLogPrefix = LoggingEventsCLv2HttpsRequest.xorDecode("")
            userTokenLabel = LoggingEventsCLv2HttpsRequest.xorDecode("")
            headerLogPrefix = LoggingEventsCLv2HttpsRequest.xorDecode("")
            firstParseErrorMessage = LoggingEventsCLv2HttpsRequest.xorDecode("")
            keyValueSeparator = LoggingEventsCLv2HttpsRequest.xorDecode("")
            emptyParamsMessage = LoggingEventsCLv2HttpsRequest.xorDecode("")
            bodyLabel = LoggingEventsCLv2HttpsRequest.xorDecode("")
            headerSeparator = LoggingEventsCLv2HttpsRequest.xorDecode("")
            sendingMessage = LoggingEventsCLv2HttpsRequest.xorDecode("")
            urlLabel = LoggingEventsCLv2HttpsRequest.xorDecode("")
            dataHeaderKey = LoggingEventsCLv2HttpsRequest.xorDecode("")
            classLabel = LoggingEventsCLv2HttpsRequest.xorDecode("")
            bodyPrefix = LoggingEventsCLv2HttpsRequest.xorDecode("")
        }
    }
}
