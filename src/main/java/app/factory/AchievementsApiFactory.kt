/*
 * Builds a new achievements client on each invocation. An AchievementsDataSource is given the app
 * context, platform, logger, an IO dispatcher, a tag and a fresh AchievementCache, and
 * AchievementsClient wraps it. No agent is looked up, so this factory raises no
 * IllegalArgumentException of its own.
 */
package app.factory

import com.netflix.games.progression.achievements.AchievementsApi
import achievements.cache.AchievementCache
import app.achievements.AchievementsClient
import app.achievements.AchievementsDataSource
import kotlinx.coroutines.Dispatchers

/**
 * Factory for creating [AchievementsApi] instances on demand.
 */
internal class AchievementsApiFactory(private val services: AppServices) : () -> AchievementsApi {
    override fun invoke(): AchievementsApi {
        // Each call constructs its own AchievementCache, so the clients returned by separate calls
        // do not share a cache object.
        val dataSource = AchievementsDataSource(
            services.context,
            services.platform,
            services.logger,
            Dispatchers.IO,
            achievementsServiceTag,
            AchievementCache()
        )
        return AchievementsClient(dataSource, services.logger, Dispatchers.IO)
    }

    companion object {
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            // Of these fields, invoke reads only achievementsServiceTag.
            appConfigParamName = CrashReportingApiFactory.decodeString("")
            contextParamName = CrashReportingApiFactory.decodeString("")
            contextExprName = CrashReportingApiFactory.decodeString("")
            achievementsServiceTag = CrashReportingApiFactory.decodeString("")
            platformParamName = CrashReportingApiFactory.decodeString("")
        }

        init {
            initStrings(false)
        }

        lateinit var appConfigParamName: String
        lateinit var contextParamName: String
        lateinit var contextExprName: String
        lateinit var platformParamName: String
        lateinit var achievementsServiceTag: String
    }
}
