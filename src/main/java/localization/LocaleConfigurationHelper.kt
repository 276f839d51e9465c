/*
 * Returns a configuration carrying a locale, copying the given one instead of changing it.
 */
package localization

import android.content.res.Configuration
import java.util.Locale

/** Gives a configuration the player's chosen locale. */
object LocaleConfigurationHelper {
    @JvmStatic
    fun withLocale(configuration: Configuration, locale: Locale?): Configuration {
        // With no locale, the given instance comes back as is.
        if (locale == null) return configuration
        return Configuration(configuration).apply { setLocale(locale) }
    }
}
