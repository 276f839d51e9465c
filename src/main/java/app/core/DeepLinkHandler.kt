/*
 * Reads an incoming Intent, works out the deep-link string it carries and records it as logging
 * context. handleIntent is the only entry point. It decodes the intent's data URI for debug
 * logging and builds a payload from two string extras, but only when the action extra matches the
 * expected value. It then appends a path taken either from that payload or from the URI's query
 * parameters. All keys, tags and messages live in lateinit companion fields that initStrings fills
 * when the companion is first loaded, so they are set before handleIntent reads them.
 */
package app.core

import android.content.Intent
import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.cl.model.context.DeepLinkSharedContext
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.StringUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

abstract class DeepLinkHandler {
    companion object {
        /**
         * Stands in for an absent nullable intent field, both in the debug line and for a missing
         * data string.
         */
        internal lateinit var emptyString : String

        /**
         * Charset name passed to URLDecoder.decode; an unknown name makes it throw
         * UnsupportedEncodingException.
         */
        internal lateinit var encodingName : String

        internal lateinit var intentParamName : String

        /**
         * Used twice: as the name of the extra holding the link action and as the query-parameter
         * name read from the URI.
         */
        internal lateinit var linkParamKey : String

        internal lateinit var logTag : String

        /**
         * Name of the extra whose value must be non-empty for a payload to be built.
         */
        internal lateinit var dataExtraKey : String

        /**
         * Put in front of the raw data string when URL-decoding fails.
         */
        internal lateinit var uriErrorPrefix : String

        internal lateinit var unmatchedActionLogMessage : String

        internal lateinit var missingDataLogMessage : String

        internal lateinit var queryErrorLogMessage : String

        internal lateinit var deepLinkLogMessage : String

        internal lateinit var matchedActionLogMessage : String

        internal lateinit var deepLinkTag : String

        internal lateinit var logMessage : String

        internal lateinit var separator : String

        /**
         * Compared with the action extra, ignoring case.
         */
        internal lateinit var expectedAction : String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(resolved: Boolean) {
            if (resolved) {
                initStrings(false)
            }


            DeepLinkHandler.emptyString = StringDecoder.decode("")

            DeepLinkHandler.encodingName = StringDecoder.decode("")

            DeepLinkHandler.intentParamName = StringDecoder.decode("")

            DeepLinkHandler.linkParamKey = StringDecoder.decode("")

            DeepLinkHandler.logTag = StringDecoder.decode("")

            DeepLinkHandler.dataExtraKey = StringDecoder.decode("")

            DeepLinkHandler.uriErrorPrefix = StringDecoder.decode("")

            DeepLinkHandler.unmatchedActionLogMessage = StringDecoder.decode("")

            DeepLinkHandler.missingDataLogMessage = StringDecoder.decode("")

            DeepLinkHandler.queryErrorLogMessage = StringDecoder.decode("")

            DeepLinkHandler.deepLinkLogMessage = StringDecoder.decode("")

            DeepLinkHandler.matchedActionLogMessage = StringDecoder.decode("")

            DeepLinkHandler.deepLinkTag = StringDecoder.decode("")

            DeepLinkHandler.logMessage = StringDecoder.decode("")

            DeepLinkHandler.separator = StringDecoder.decode("")

            DeepLinkHandler.expectedAction = StringDecoder.decode("")
        }

        @JvmStatic
        fun handleIntent(incomingIntent: Intent?) {
            // A null intent is ignored, with nothing logged and no context added.
            if (incomingIntent == null) {
                return
            }

            val tag = DeepLinkHandler.deepLinkTag
            val logMsg = DeepLinkHandler.logMessage
            Log.debug(tag, logMsg)

            var data: String?
            try {
                // data only feeds the debug line below. URLDecoder throws IllegalArgumentException
                // on a malformed escape such as a trailing '%'. Both failures fall back to
                // uriErrorPrefix plus the undecoded string instead of aborting.
                data = if ((incomingIntent.dataString == null)
                ) DeepLinkHandler.emptyString
                else URLDecoder.decode(
                    incomingIntent.dataString,
                    DeepLinkHandler.encodingName
                )
            } catch (e: UnsupportedEncodingException) {
                data = DeepLinkHandler.uriErrorPrefix + incomingIntent.dataString
            } catch (e: IllegalArgumentException) {
                data = DeepLinkHandler.uriErrorPrefix + incomingIntent.dataString
            }

            // Categories and extras appear through their toString, or as emptyString when null.
            Log.debug(
                tag,
                ("" + incomingIntent.action + "" + incomingIntent.dataString + "" + data + "" + (if (incomingIntent.categories == null) DeepLinkHandler.emptyString else incomingIntent.categories.toString()) + "" + (if (incomingIntent.extras == null) DeepLinkHandler.emptyString else incomingIntent.extras.toString()) + "\n        ").trimIndent()
            )

            val action = incomingIntent.getStringExtra(DeepLinkHandler.linkParamKey)

            val extraData = incomingIntent.getStringExtra(DeepLinkHandler.dataExtraKey)

            val payload: DeepLinkPayload?
            if (StringUtils.isEmpty(extraData)) {
                Log.debug(DeepLinkHandler.deepLinkTag, DeepLinkHandler.missingDataLogMessage)

                payload = null
            } else if (DeepLinkHandler.expectedAction.equals(action, true)) {
                payload = DeepLinkPayload(action, extraData)

                Log.debugFormat(
                    DeepLinkHandler.deepLinkTag,
                    DeepLinkHandler.matchedActionLogMessage,
                    payload
                )
            } else {
                Log.debugFormat(
                    DeepLinkHandler.deepLinkTag,
                    DeepLinkHandler.unmatchedActionLogMessage,
                    action
                )

                payload = null
            }

            var queryParams = incomingIntent.data
            // The built string always starts with the full data URI string, if there is one, and
            // any path is appended after it.
            var pathBuilder =
                if (queryParams != null) StringBuilder(queryParams.toString()) else StringBuilder()

            var deepLinkPath: String?

            if (payload == null || StringUtils.isEmpty(payload.path)) {
                // Without a shared payload, the path is taken from the link's query parameters
                var legacyPaths: List<String?>? = null
                if (queryParams != null) {
                    try {
                        // Android's Uri.getQueryParameters throws UnsupportedOperationException
                        // for non-hierarchical URIs. Catching Throwable logs that case and leaves
                        // legacyPaths null, so handling carries on.
                        legacyPaths = queryParams.getQueryParameters(DeepLinkHandler.linkParamKey)
                    } catch (throwable: Throwable) {
                        Log.errorWithThrowable(
                            DeepLinkHandler.logTag,
                            DeepLinkHandler.queryErrorLogMessage,
                            throwable
                        )
                    }
                }

                // Only the first value counts: if the URI has two values for the parameter, the
                // second is ignored. An empty first value appends nothing.
                if (legacyPaths != null && legacyPaths.size > 0) {
                    deepLinkPath = legacyPaths.get(0)

                    if (!StringUtils.isEmpty(deepLinkPath)) {
                        if (queryParams != null) {
                            pathBuilder.append(
                                if (!StringUtils.isEmpty(queryParams.getQuery())) "" else ""
                            )
                        }

                        pathBuilder.append(DeepLinkHandler.separator).append(deepLinkPath)
                    }
                }
            } else {
                // A payload with a non-empty path takes priority, and the query parameters are not
                // read in this branch.
                deepLinkPath = payload.path

                if (!StringUtils.isEmpty(deepLinkPath)) {
                    if (queryParams != null) {
                        pathBuilder.append(
                            if (!StringUtils.isEmpty(queryParams.getQuery())) "" else ""
                        )
                    }

                    pathBuilder.append(DeepLinkHandler.separator).append(deepLinkPath)
                }
            }

            val context = pathBuilder.toString()
            // When neither a URI nor a path is present the builder stays empty, and no
            // DeepLinkInput is added.
            if (!StringUtils.isEmpty(context)) {
                Log.debugFormat(DeepLinkHandler.logTag, DeepLinkHandler.deepLinkLogMessage, context)

                Logger.INSTANCE.addContext(DeepLinkInput(false, context, 1.0))
            }


            // The shared-context entry is added whenever a payload was built, even if its path was
            // empty and the query parameters supplied the path.
            if (payload != null) {
                Logger.INSTANCE.addContext(DeepLinkSharedContext(payload.action))
            }
        }
    }
}
