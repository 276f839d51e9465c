package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.l10n.UserLocale

/** The player's preferred language as the screens read it; [LocaleManager] keeps it. */
class PreferredLanguageStore private constructor(private val localeManager: LocaleManager) {
    fun getUserLocale(): UserLocale = localeManager.getCurrentLocale()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PreferredLanguageStore = PreferredLanguageStore(getLocaleManager(context))

        @JvmStatic
        fun getLocaleManager(context: Context): LocaleManager = LocaleManager.getInstance(context)
    }
}
