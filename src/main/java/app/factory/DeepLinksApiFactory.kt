/*
 * Creates a deep links client around a DeepLinkHandler built from the Logger object, the app
 * logger and loggerTag. No agent lookup is involved, so this factory has no missing-agent failure
 * path.
 */
package app.factory

import com.netflix.cl.Logger
import com.netflix.games.Constants
import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.messaging.internal.DeepLinksClientImpl
import app.deeplinks.DeepLinkHandler

/**
 * Factory for creating [DeepLinksApi] instances backed by an internal deep link handler.
 */
internal class DeepLinksApiFactory(private val services: AppServices) : () -> DeepLinksApi {
    override fun invoke(): DeepLinksApi {
        val logger = services.logger
        Constants.NETWORK_TIMEOUT
        // Logger is passed here as a value, separate from services.logger, which goes to both the
        // handler and the client.
        val handler = DeepLinkHandler(Logger, logger, loggerTag)
        return DeepLinksClientImpl(handler, logger)
    }

    companion object {
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            appConfigParamName = CrashReportingApiFactory.decodeString("")
            // Of these two fields, invoke reads only loggerTag.
            loggerTag = CrashReportingApiFactory.decodeString("")
        }

        init {
            initStrings(false)
        }

        lateinit var appConfigParamName: String
        lateinit var loggerTag: String
    }
}
