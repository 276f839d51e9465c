/*
 * Builds an MSL-secured request carrying a JSON body with an operation name, sends it through
 * Volley, and turns the reply into a typed result. Subclasses supply the operation name, extra
 * header parameters and the extraction of result text, while this base class keeps the URL,
 * payload, header and parse steps final. On the way out, createPayload calls performRequest, which
 * merges headers, builds the body, adds user identity and auth data from the credential registry,
 * and runs the request through a RequestExecutor. On the way back, parseNetworkResponse logs
 * headers, wraps the raw bytes in a SessionToken and hands it to parseResponse, which checks the
 * status and calls extractResult. The companion's strings are all assigned when the companion
 * initializes and can be assigned again through initStrings.
 */
package com.netflix.mediaclient.service.msl.volley

import android.os.SystemClock
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Response
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import config.MslAppConfig
import app.crypto.envelope.UriParts
import msl.header.RequestBody
import app.achievements.ErrorLogger
import app.auth2.NetworkBackend
import app.auth2.NetworkCall
import app.auth2.SessionToken
import org.json.JSONException
import org.json.JSONObject
import util.ResourceReleaser
import result.EmptyResult
import transport.ConnectionConfig
import transport.DefaultExecutor
import transport.NetworkResult
import transport.RequestExecutor
import app.sync.SyncJob
import java.io.IOException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.HashMap

/**
 * Base for requests whose payload is built here and whose result text is picked out by the
 * subclass; T is filled by an unchecked cast of that text.
 */
abstract class GraphQLMSLVolleyRequest<T> : MSLVolleyRequest<T>() {
    final override fun onReady() {
        // The cast needs mslContext to be a MslAppConfig, or a ClassCastException is thrown before
        // any URL is set.
        setRequestUrl((mslContext as MslAppConfig).endpointProvider.buildUrl().toExternalForm())
    }

    @Throws(IOException::class)
    final override fun createPayload(hashMap: HashMap<String?, Any?>?): NetworkResult {
        // Every MSL failure leaves this method as an IOException, matching its declared @Throws,
        // so callers deal with one exception type.
        try {
            return performRequest(hashMap)
        } catch (e: MslErrorException) {
            // MSL error exceptions go to handleMslError first, then are wrapped.
            handleMslError(e)
            throw IOException(e)
        } catch (e2: MslException) {
            Log.errorWithThrowable(logTagName, exceptionMessage, e2)
            // With no cause the exception itself is checked; otherwise the chain is reduced with
            // getRootCause, so an IOException buried under MSL wrappers is rethrown unchanged.
            var cause = if (e2.cause == null) e2 else MSLVolleyRequest.getRootCause(e2.cause)
            if (cause is IOException) {
                throw cause
            }
            throw IOException(e2)
        }
    }

    @Throws(IOException::class)
    fun performRequest(hashMap: HashMap<String?, Any?>?): NetworkResult {
        Log.debugFormat(
            logTagName,
            requestStartMessage,
            *arrayOf<Any>(javaClass.getSimpleName())
        )
        val mslStore: NetworkBackend? = this.mslStore
        var obj: Map<out String?, Any?>?
        try {
            // Reading headers may throw; the failure is logged and the request goes ahead without
            // the extra headers.
            obj = this.headers
        } catch (e: Throwable) {
            Log.errorWithThrowable(logTag, requestErrorMessage, e)
            obj = null
        }
        if (obj != null) {
            // The map passed in must not be null once headers exist; it becomes the header set
            // used by ConnectionConfig below.
            hashMap!!.putAll(obj)
        }
        val bodyString = getBodyString()
        val uriParts: UriParts
        // Volley method 0 is GET, anything else is sent as POST.
        val str = if (this.c == 0) getMethod else postMethod
        // Describes path, method, merged headers and body for the debug log that follows.
        uriParts = UriParts(urlPath, str, hashMap, null, bodyString)
        if (Log.enabled) {
            Log.debug(logTagName, requestIdPrefix + url)
            Log.debug(logTagName, requestLogPrefix + uriParts)
        }
        val mSLUserCredentialRegistry: MSLUserCredentialRegistry? = credentialRegistry
        val userIdentity: String?
        val authData: SyncJob?
        if (mSLUserCredentialRegistry != null) {
            userIdentity = mSLUserCredentialRegistry.getUserIdentity()
            authData = mSLUserCredentialRegistry.getUserAuthData()
            if (Log.enabled) {
                Log.debug(logTagName, userIdentityLogPrefix + userIdentity)
                Log.debug(logTagName, credentialsLogPrefix + authData)
            }
        } else {
            userIdentity = null
            authData = null
        }
        val urlString = url
        // An empty or null body stops the request with a NullPointerException before any network
        // work begins.
        if (StringUtils.isEmpty(bodyString)) {
            throw NullPointerException()
        }
        val bytes = bodyString!!.toByteArray(StandardCharsets.UTF_8)
        val hasAuthData = authData != null
        val requestType = getRequestType()
        val list = Collections.emptyList<Any>()
        val bodyEncrypted = isBodyEncrypted()
        // The store must be a NetworkBackend; a null store fails at this cast.
        val backend = mslStore as NetworkBackend
        val executor: RequestExecutor = DefaultExecutor(backend)
        val endpointUrl: URL = backend.toUrl(requestType, urlString)
        val requestBody: RequestBody =
            backend.buildRequest(bytes, userIdentity, authData, hasAuthData, bodyEncrypted)
        val call = NetworkCall()
        // The connection takes the backend's connect and read timeouts, the URL resolved for this
        // request type, the merged headers and an empty list.
        val config = ConnectionConfig(
            backend.connectTimeout,
            backend.readTimeout,
            endpointUrl,
            hashMap,
            requestType,
            list
        )
        call.config = config
        // The future has to be on the call before execute, which works from the call's config and
        // future.
        call.future = backend.mslControl.request(backend.mslContext, requestBody, config)
        try {
            return executor.execute(call)
        } finally {
            // The call is released in finally, so its resources are freed whether execute returns
            // or throws.
            ResourceReleaser.release(call)
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun parseNetworkResponse(networkResponse: NetworkResponse): Response<T>? {
        // Superclass handling runs before any header is read here.
        super.parseNetworkResponse(networkResponse)
        val map = networkResponse!!.headers
        if (map != null) {
            val str = map[timestampHeader] as String?
            val str2 = networkResponse.headers[contentLengthHeader] as String?
            lastError = networkResponse.headers[responseIdHeader] as String?
            if (Log.enabled) {
                ErrorLogger.log(
                    StringBuilder(headerLogPrefix).append(str).append(headerSeparator).append(str2)
                        .append(responseLogSuffix),
                    lastError,
                    logTagName
                )
            }
            // The parse only checks that the header is numeric; a bad value is logged and parsing
            // continues.
            if (!StringUtils.isEmpty(str2)) {
                try {
                    java.lang.Long.parseLong(str2)
                } catch (e: Throwable) {
                    Log.errorWithThrowable(logTagName, contentLengthErrorMessage, e)
                }
            }
            if (!StringUtils.isEmpty(str)) {
                try {
                    java.lang.Long.parseLong(str)
                } catch (e2: Throwable) {
                    Log.errorWithThrowable(logTagName, timestampErrorMessage, e2)
                }
            }
        } else {
            Log.warn(logTagName, missingHeadersMessage)
        }
        val data = networkResponse.data
        // A SessionToken is built from headers, status code and body; if that throws, the response
        // carries a ParseException and parseResponse never runs.
        val sessionToken = try {
            Log.debug(logTagName, parseStartMessage)
            SessionToken(parseTag, networkResponse.headers, networkResponse.statusCode, data)
        } catch (e3: Throwable) {
            Log.errorWithThrowable(logTagName, parseFailureMessage, e3)
            return Response(ParseException(e3))
        }
        // A VolleyError from parsing is returned as it is, and any other exception is wrapped, so
        // the error listener always gets a VolleyError.
        val result: Any = try {
            val parsed = parseResponse(sessionToken)
            if (Log.enabled) {
                Log.debugFormat(logTagName, parsedResultMessage, parsed)
            }
            parsed
        } catch (e4: Exception) {
            if (e4 is VolleyError) {
                return Response(e4)
            }
            return Response(VolleyError(e4))
        }
        // The value is the String from extractResult; the cast is unchecked, so a T other than
        // String shows up only later, at the caller.
        return Response(result as T, null)
    }

    @Throws(VolleyError::class)
    fun parseResponse(sessionToken: SessionToken): Any {
        // lastRetryTime first holds the start time and is turned into an elapsed time below.
        lastRetryTime = SystemClock.elapsedRealtime()
        val extractResult: String? = try {
            checkStatusCode(sessionToken)
            extractResult(sessionToken.decodeText())
        } catch (e: Exception) {
            // StatusCodeError is rethrown without logging; other failures are logged, VolleyErrors
            // rethrown unchanged and anything else wrapped in a VolleyError.
            val isStatusCodeError = e is StatusCodeError
            if (!isStatusCodeError) {
                Log.errorFormatWithThrowable(
                    logTag,
                    e,
                    errorMessagePrefix + e.message
                )
            }
            if (isStatusCodeError) {
                throw e
            }
            if (e is VolleyError) {
                throw e
            }
            throw VolleyError(e)
        }
        // Elapsed milliseconds, for example 1250 minus a start of 1000 gives 250.
        lastRetryTime = SystemClock.elapsedRealtime() - lastRetryTime
        if (Log.enabled) {
            Log.verbose(logTagName, elapsedLogPrefix2 + lastRetryTime + classLogSeparator + javaClass)
        }
        if (extractResult == null) {
            // A null result from extractResult becomes a ParsingException, so success always
            // returns a non-null string.
            throw ParsingException()
        }
        return extractResult
    }

    override fun getBodyString(): String? {
            val operationName = getOperationName()
            Log.debugFormat(
                logTagName,
                operationLogMessage,
                *arrayOf<Any?>(operationName)
            )
            // The body is a JSON object with one key for the operation name; a null name makes put
            // leave the key out, so the body is "{}", which still passes the empty check in
            // performRequest.
            val jSONObject = JSONObject()
            try {
                jSONObject.put(jsonOperationKey, operationName)
            } catch (e: JSONException) {
                // A put failure is logged and the object is still serialized and sent.
                Log.errorWithThrowable(logTagName, jsonErrorMessage, e)
            }
            return jSONObject.toString()
        }

    /**
     * Supplies the value written under the operation key of the request body.
     */
    abstract fun getOperationName(): String?

    abstract fun extractResult(str: String): String?

    open fun getRequestType(): Any = EmptyResult.DEFAULT

    /**
     * Passed to buildRequest as the encryption flag; false unless a subclass overrides it.
     */
    open fun isBodyEncrypted(): Boolean = false

    final override fun buildHeaders(): MutableMap<String, String> {
            // The cast assumes the superclass map can be changed; entries added here join those
            // headers.
            val headers = super.buildHeaders() as MutableMap<String, String>
            headers[operationNameKeyFirst] = operationNameValue
            // prepareParams runs between the two header writes on every call, so a subclass hook
            // sees the first entry already set and the second not yet set.
            prepareParams()
            headers[operationNameKey] = operationNameValueSecond
            return headers
        }

    abstract fun prepareParams()

    /**
     * Shared text for log messages, header keys, JSON keys and HTTP method names, used by every
     * subclass.
     */
    companion object {
        // All fields are lateinit; reading one before initStrings has run throws
        // UninitializedPropertyAccessException, which the init block below avoids.
        protected lateinit var contentLengthErrorMessage: String
        protected lateinit var timestampErrorMessage: String
        private lateinit var classLogSeparator: String
        private lateinit var contentLengthHeader: String
        private lateinit var credentialsLogPrefix: String
        private lateinit var elapsedLogPrefix2: String
        protected lateinit var errorMessagePrefix: String
        protected lateinit var exceptionMessage: String
        private lateinit var getMethod: String
        private lateinit var headerLogPrefix: String
        protected lateinit var headerSeparator: String
        protected lateinit var jsonErrorMessage: String
        protected lateinit var jsonOperationKey: String
        private lateinit var logTag: String
        protected lateinit var logTagName: String
        private lateinit var missingHeadersMessage: String
        protected lateinit var nullCheckMessage: String
        protected lateinit var operationLogMessage: String
        protected lateinit var operationNameKey: String
        protected lateinit var operationNameKeyFirst: String
        protected lateinit var operationNameValue: String
        protected lateinit var operationNameValueSecond: String
        private lateinit var parseFailureMessage: String
        private lateinit var parseStartMessage: String
        private lateinit var parseTag: String
        private lateinit var parsedResultMessage: String
        private lateinit var postMethod: String
        private lateinit var requestErrorMessage: String
        protected lateinit var requestIdPrefix: String
        private lateinit var requestLogPrefix: String
        private lateinit var requestStartMessage: String
        protected lateinit var responseIdHeader: String
        private lateinit var responseLogSuffix: String
        private lateinit var timestampHeader: String
        protected lateinit var userIdentityLogPrefix: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            timestampHeader = StringDecoder.decode("")
            requestLogPrefix = StringDecoder.decode("")
            operationNameKey = StringDecoder.decode("")
            operationNameValue = StringDecoder.decode("")
            credentialsLogPrefix = StringDecoder.decode("")
            getMethod = StringDecoder.decode("")
            logTag = StringDecoder.decode("")
            jsonErrorMessage = StringDecoder.decode("")
            parseStartMessage = StringDecoder.decode("")
            requestStartMessage = StringDecoder.decode("")
            exceptionMessage = StringDecoder.decode("")
            contentLengthHeader = StringDecoder.decode("")
            operationLogMessage = StringDecoder.decode("")
            requestErrorMessage = StringDecoder.decode("")
            parsedResultMessage = StringDecoder.decode("")
            operationNameValueSecond = StringDecoder.decode("")
            parseTag = StringDecoder.decode("")
            responseIdHeader = StringDecoder.decode("")
            jsonOperationKey = StringDecoder.decode("")
            requestIdPrefix = StringDecoder.decode("")
            userIdentityLogPrefix = StringDecoder.decode("")
            responseLogSuffix = StringDecoder.decode("")
            missingHeadersMessage = StringDecoder.decode("")
            errorMessagePrefix = StringDecoder.decode("")
            operationNameKeyFirst = StringDecoder.decode("")
            elapsedLogPrefix2 = StringDecoder.decode("")
            classLogSeparator = StringDecoder.decode("")
            timestampErrorMessage = StringDecoder.decode("")
            nullCheckMessage = StringDecoder.decode("")
            logTagName = StringDecoder.decode("")
            headerSeparator = StringDecoder.decode("")
            parseFailureMessage = StringDecoder.decode("")
            contentLengthErrorMessage = StringDecoder.decode("")
            headerLogPrefix = StringDecoder.decode("")
            postMethod = StringDecoder.decode("")
        }
    }
}
