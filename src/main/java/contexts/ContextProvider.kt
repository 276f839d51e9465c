package contexts

import android.content.Context
import android.content.res.Configuration
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LocaleManager
import localization.LocaleConfigurationHelper

/** A context whose resources are in the player's preferred language, as the SDK's activities set theirs. */
object ContextProvider {
    fun get(context: Context): Context {
        val locale = if (NetflixPlatformProvider.netflixPlatform != null) {
            LocaleManager.getInstance(context).getCurrentLocale().locale
        } else {
            null
        }
        return context.createConfigurationContext(
            LocaleConfigurationHelper.withLocale(Configuration(context.resources.configuration), locale),
        )
    }
}
