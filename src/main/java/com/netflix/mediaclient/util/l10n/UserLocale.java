package com.netflix.mediaclient.util.l10n;

import android.content.Context;

import java.util.Locale;
import java.util.Objects;

/**
 * A language the user can pick, optionally narrowed to a country. {@link #localeId} ("language" or
 * "language-COUNTRY") is the form it is stored and read back in.
 */
public final class UserLocale {
    public final String language;
    public final String country;
    public final String displayName;
    public final String localeId;

    public UserLocale(String language, String country, String displayName) {
        this.language = language == null ? "" : language.toLowerCase(Locale.ROOT);
        this.country = country == null || country.isEmpty() ? null : country.toUpperCase(Locale.ROOT);
        this.displayName = displayName;
        this.localeId = this.country == null ? this.language : this.language + "-" + this.country;
    }

    /** Parses a stored locale id; "_" is read like "-". */
    public UserLocale(String localeId) {
        this(part(localeId, 0), part(localeId, 1), null);
    }

    private static String part(String localeId, int index) {
        String[] parts = localeId.trim().split("[-_]");
        return index < parts.length ? parts[index] : null;
    }

    public String getLanguage() {
        return language;
    }

    public Locale getLocale() {
        return new Locale(language, country == null ? "" : country);
    }

    public boolean matchesLanguage(UserLocale other) {
        return other != null && language.equals(other.language);
    }

    /** The device's locales, most preferred first, as language tags. */
    public static String getDeviceLocales(Context context) {
        return context.getResources().getConfiguration().getLocales().toLanguageTags();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserLocale && localeId.equals(((UserLocale) other).localeId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(localeId);
    }

    @Override
    public String toString() {
        return localeId;
    }
}
