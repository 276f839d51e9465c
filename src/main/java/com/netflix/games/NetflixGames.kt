package com.netflix.games

import android.content.Context
import app.core.AppInitializer
import app.factory.AccessSessionListener
import app.factory.AppServices
import app.logging.ApplicationHolder
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * The SDK in the game: made once at the app's start (by NetflixSdkInitializer), it sets up the game's context,
 * builds and starts the platform, and hands the game its APIs.
 */
class NetflixGames private constructor(context: Context) {
    private val gameContext = GameAppContext.getInstance(context)
    private val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(gameContext)
    private val services = AppServices(platform, gameContext)

    val accessApi get() = services.accessApi.value
    val profilesApi get() = services.profilesApi.value
    val achievementApi get() = services.achievementsApi.value
    val statsApi get() = services.statsApi.value
    val leaderboardsApi get() = services.leaderboardsApi.value
    val progressionApi get() = services.progressionApi.value
    val crashReportingApi get() = services.crashReportingApi.value
    val telemetryApi get() = services.telemetryApi.value
    val deepLinksApi get() = services.deepLinksApi.value
    val notificationsApi get() = services.notificationsApi.value

    init {
        AppInitializer(gameContext, platform)
        platform.initialize(AccessSessionListener(services))
    }

    companion object {
        private var instance: NetflixGames? = null

        /** The SDK, made on the first call (the host's start makes it). */
        @JvmStatic
        @Synchronized
        fun getInstanceInternal(): NetflixGames =
            instance ?: NetflixGames(ApplicationHolder.application).also { instance = it }

        /** The SDK that the host's start made. */
        @JvmStatic
        @Synchronized
        fun getInstance(): NetflixGames = checkNotNull(instance)
    }
}
