/*
 * Turns a Volley request error into a NetflixStatus carrying a StatusCode. The status starts as
 * REQUEST_FAILED and is refined by the error's type: parsing failures are further classified by
 * matching keyword strings in their message, a few Volley and app error types map straight to a
 * code, and any other error is classified by its cause chain. The keyword strings and log text
 * live in companion fields filled by initStrings, which the companion initializer runs before
 * toNetflixStatus can read them.
 */
package com.netflix.mediaclient.util

import com.netflix.android.volley.NoConnectionError
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

abstract class NetworkErrorMapper {

    companion object {
        lateinit var statusPrefix: String
        lateinit var statusLogTag: String
        lateinit var logTag: String
        lateinit var errorParamMessage: String
        lateinit var finalStatusPrefix: String

        lateinit var sessionPattern: String
        lateinit var serverErrorPattern: String
        lateinit var authPattern: String
        lateinit var tokenPattern: String
        lateinit var networkPattern: String
        lateinit var hostPattern: String
        lateinit var timeoutPattern: String
        lateinit var connectPattern: String
        lateinit var dataPattern: String
        lateinit var certPattern: String
        lateinit var rateLimitPattern: String
        lateinit var offlinePattern: String

        lateinit var messagePrefix: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(init: Boolean) {
            if (init) {
                initStrings(false)
            }
            statusPrefix = StringDecoder.decode("")
            statusLogTag = StringDecoder.decode("")
            logTag = StringDecoder.decode("")
            errorParamMessage = StringDecoder.decode("")
            finalStatusPrefix = StringDecoder.decode("")

            sessionPattern = StringDecoder.decode("")
            serverErrorPattern = StringDecoder.decode("")
            authPattern = StringDecoder.decode("")
            tokenPattern = StringDecoder.decode("")
            networkPattern = StringDecoder.decode("")
            hostPattern = StringDecoder.decode("")
            timeoutPattern = StringDecoder.decode("")
            connectPattern = StringDecoder.decode("")
            dataPattern = StringDecoder.decode("")
            certPattern = StringDecoder.decode("")
            rateLimitPattern = StringDecoder.decode("")
            offlinePattern = StringDecoder.decode("")

            messagePrefix = StringDecoder.decode("")
        }
        @JvmStatic
        fun toNetflixStatus(volleyError: VolleyError) : NetflixStatus {
            // Kept when no rule below matches, e.g. a plain VolleyError whose cause is null.
            var status = StatusCode.REQUEST_FAILED
            // Type checks run in order and only the first matching branch applies, so
            // ParsingException is handled before ParseException and the other Volley types.
            if (volleyError is ParsingException) {
                val msg = volleyError.message
                @Suppress("UNUSED_VARIABLE")
                val parsingCode = ParsingException.code
                // Default for parsing failures whose message is empty or matches no keyword.
                status = StatusCode.PARSE_ERROR

                if (!StringUtils.isEmpty(msg)) {
                    if (Log.enabled) {
                        val errMsg = StringBuilder(messagePrefix).append(msg).toString()
                        Log.debug(logTag, errMsg)
                    }

                    val lowerMsg = msg!!.lowercase(Locale.US)
                    // Branches are tried top to bottom and the first keyword found wins: a message
                    // containing both the server-error and auth keywords yields SERVER_ERROR,
                    // never AUTH_FAILED. A message matching none keeps PARSE_ERROR through the
                    // else branch.
                    status = when {
                        lowerMsg.contains(serverErrorPattern.lowercase(Locale.getDefault())) -> StatusCode.SERVER_ERROR
                        lowerMsg.contains(rateLimitPattern.lowercase(Locale.getDefault())) -> StatusCode.RATE_LIMITED
                        lowerMsg.contains(offlinePattern.lowercase(Locale.getDefault())) -> StatusCode.OFFLINE
                        // Any one of three keywords marks an authentication failure.
                        lowerMsg.contains(authPattern.lowercase(Locale.US)) ||
                                lowerMsg.contains(sessionPattern) ||
                                lowerMsg.contains(tokenPattern) -> StatusCode.AUTH_FAILED
                        lowerMsg.contains(certPattern.lowercase(Locale.getDefault())) -> StatusCode.CERTIFICATE_ERROR
                        lowerMsg.contains(networkPattern.lowercase(Locale.getDefault())) -> StatusCode.NETWORK_ERROR
                        // Timeout, host and connect keywords all collapse to one
                        // SERVER_UNREACHABLE code, unlike the cause-based path below, which keeps
                        // them distinct.
                        lowerMsg.contains(timeoutPattern.lowercase(Locale.getDefault())) ||
                                lowerMsg.contains(hostPattern.lowercase(Locale.getDefault())) ||
                                lowerMsg.contains(connectPattern.lowercase(Locale.getDefault())) -> StatusCode.SERVER_UNREACHABLE
                        lowerMsg.contains(dataPattern.lowercase(Locale.getDefault())) -> StatusCode.DATA_ERROR
                        else -> status
                    }

                    // Logged unconditionally, unlike the message dump above, which needs
                    // Log.enabled.
                    Log.debug(logTag, StringBuilder(statusPrefix).append(status).toString())
                }
            }
            else if (volleyError is ParseException) status = StatusCode.PARSE_ERROR
            else if (volleyError is ServerError) status = StatusCode.SERVER_ERROR
            else if (volleyError is NoConnectionError) status = StatusCode.NO_CONNECTION
            else if (volleyError is StatusCodeError) status = volleyError.statusCode
            else {
                // Reached only for errors of none of the checked types; the direct cause is
                // inspected first.
                var statusCode = when {
                    volleyError.cause is UnknownHostException -> StatusCode.UNKNOWN_HOST
                    volleyError.cause is ConnectException -> StatusCode.CONNECT_ERROR
                    volleyError.cause is SocketTimeoutException -> StatusCode.SOCKET_TIMEOUT
                    else -> null
                }

                // Fall back to the cause's own cause
                if (statusCode == null) {
                    // Looks exactly one level deeper: a VolleyError wrapping an IOException that
                    // wraps a SocketTimeoutException gives SOCKET_TIMEOUT, but a timeout nested
                    // three levels down leaves REQUEST_FAILED.
                    val cause = volleyError.cause?.cause
                    statusCode = when (cause) {
                        is UnknownHostException -> StatusCode.UNKNOWN_HOST
                        is ConnectException -> StatusCode.CONNECT_ERROR
                        is SocketTimeoutException -> StatusCode.SOCKET_TIMEOUT
                        else -> null
                    }
                }

                // A null here means neither cause level matched, so REQUEST_FAILED stands.
                if (statusCode != null) {
                    status = statusCode
                }
            }
            Log.debug(statusLogTag, StringBuilder(finalStatusPrefix).append(status).toString())
            // The returned status carries the error's cause, not the VolleyError itself, and that
            // cause may be null when nothing was wrapped.
            return NetflixStatus(status).apply {
                this.cause = volleyError.cause
            }
        }
    }
}
