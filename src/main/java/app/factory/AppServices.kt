package app.factory

import android.content.Context
import app.logging.GamesLogger
import com.netflix.games.player.access.AccessApi
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.GameAppContext
import events.EventSinkImpl

/**
 * What the API factories build from (the platform, the game's context, the loggers), and the game's APIs, each
 * built by its factory on first use.
 */
class AppServices(val platform: NetflixPlatform, val gameContext: GameAppContext) {
    val context: Context = gameContext.context
    val logger = GamesLogger()
    val eventSink = EventSinkImpl()
    val accessApi: Lazy<AccessApi> = lazy(AccessApiFactory(this))
    val profilesApi = lazy(ProfilesApiFactory(this))
    val achievementsApi = lazy(AchievementsApiFactory(this))
    val statsApi = lazy(ClientContextApiFactory(this))
    val leaderboardsApi = lazy(LeaderboardsApiFactory(this))
    val progressionApi = lazy(ProgressionApiFactory(this))
    val crashReportingApi = lazy(CrashReportingApiFactory(this))
    val telemetryApi = lazy(TelemetryApiFactory(this))
    val deepLinksApi = lazy(DeepLinksApiFactory(this))
    val notificationsApi = lazy(NotificationsApiFactory(this))
}
