/*
 * Keeps the app's chosen UI locale: an ordered table of supported locales, a resolver that matches
 * a requested language tag against it, and storage of the choice in preferences. setLanguage runs
 * a tag through findMatchingLocale, falls back to defaultLocale, stores the result in the static
 * currentLocale and saves its id. getCurrentLocale reads it back, trying currentLocale, then
 * savedLocale, then the stored id, then the device default. setDisabledLanguages removes entries
 * from the table and replays the last tag through setLanguage. installLanguageSplits resolves tags
 * the same way and asks Play Core to install their language splits. The static string fields are
 * assigned by initStrings from the static initializer, so they are set before any instance exists.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.DeviceLocale;
import com.netflix.cl.model.context.UiLocale;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PrefsStore;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.l10n.UserLocale;

import logging.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.stream.Collectors;

/**
 * Normally obtained through getInstance, though the constructor is public. Because currentLocale
 * and savedLocale are static, every instance reads and writes the same two values.
 */
public final class LocaleManager {

    /**
     * Assigned only by setLanguage. getCurrentLocale returns it ahead of any stored value, so once
     * it is set, later preference changes are not seen until setLanguage runs again.
     */
    public static UserLocale currentLocale;
    /**
     * Locale rebuilt from the stored locale id by the constructor or by getCurrentLocale.
     * setDisabledLanguages clears it when its language becomes disabled, so it can't win over
     * currentLocale's fallback.
     */
    public static UserLocale savedLocale;
    public final Context context;
    /**
     * Language of the JVM default locale when the instance was built, falling back to English. It
     * is sent to the Logger context as the device locale.
     */
    public String deviceLanguage;
    /**
     * Assigned as a side effect of createSupportedLocales to the English entry with no country,
     * and used by setLanguage when no match is found. It is set before disabled languages are
     * removed, so it stays non-null even when English is disabled.
     */
    public UserLocale defaultLocale;
    /**
     * Ordered table searched by findMatchingLocale. The order matters because the first non-exact
     * match is the one kept.
     */
    public ArrayList<UserLocale> supportedLocales;
    /**
     * Last tag given to setLanguage, with a blank tag stored as empty, or the stored locale id set
     * by the constructor. setDisabledLanguages replays it so the current choice is checked again
     * against the smaller table.
     */
    public String languageTag;
    /**
     * Language codes removed from the supported table. It starts as an empty set so
     * createSupportedLocales can run in the constructor before any stored set is loaded.
     */
    public Set<String> disabledLanguages = Collections.emptySet();

    /**
     * Builds a fresh table on each call. Entries with only a language come before their country
     * variants, for example French with no country before French Canada. Because
     * findMatchingLocale keeps the first partial match, a tag that matches French only partially
     * resolves to the entry with no country.
     */
    public ArrayList<UserLocale> createSupportedLocales() {
        ArrayList<UserLocale> list = new ArrayList<>();
        defaultLocale = new UserLocale(Locale.ENGLISH.getLanguage(), null, englishDisplayName);
        list.add(defaultLocale);
        list.add(new UserLocale(Locale.US.getLanguage(), Locale.US.getCountry(), usEnglishDisplayName));
        list.add(new UserLocale(Locale.UK.getLanguage(), Locale.UK.getCountry(), ukEnglishDisplayName));
        list.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishCountry1, englishDisplayName1));
        list.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishCountry2, englishDisplayName2));
        list.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishCountry3, englishDisplayName3));
        list.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishCountry4, englishDisplayName4));
        list.add(new UserLocale(Locale.FRENCH.getLanguage(), null, frenchDisplayName));
        list.add(new UserLocale(Locale.FRENCH.getLanguage(), Locale.CANADA.getCountry(), canadianFrenchDisplayName));
        list.add(new UserLocale(regionalLanguage1, null, regionalLanguage1DisplayName));
        list.add(new UserLocale(regionalLanguage1, regionalLanguage1Country1, regionalLanguage1DisplayName1));
        list.add(new UserLocale(regionalLanguage1, regionalLanguage1Country2, regionalLanguage1DisplayName2));
        list.add(new UserLocale(regionalLanguage2, null, regionalLanguage2DisplayName));
        list.add(new UserLocale(regionalLanguage2, regionalLanguage2Country1, regionalLanguage2DisplayName1));
        list.add(new UserLocale(regionalLanguage2, regionalLanguage2Country2, regionalLanguage2DisplayName2));
        list.add(new UserLocale(Locale.CHINESE.getLanguage(), null, simplifiedChineseDisplayName));
        list.add(new UserLocale(Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.SIMPLIFIED_CHINESE.getCountry(), simplifiedChineseDisplayName));
        list.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), Locale.TRADITIONAL_CHINESE.getCountry(), traditionalChineseDisplayName));
        list.add(new UserLocale(Locale.SIMPLIFIED_CHINESE.getLanguage(), simplifiedChineseCountry1, simplifiedChineseDisplayName));
        list.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), traditionalChineseCountry1, traditionalChineseDisplayName));
        list.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), traditionalChineseCountry2, traditionalChineseDisplayName));
        list.add(new UserLocale(Locale.SIMPLIFIED_CHINESE.getLanguage(), simplifiedChineseCountry2, simplifiedChineseDisplayName));
        list.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), traditionalChineseCountry3, traditionalChineseDisplayName));
        list.add(new UserLocale(extraLanguage1, null, extraLanguage1DisplayName));
        list.add(new UserLocale(extraLanguage2, null, extraLanguage2DisplayName));
        list.add(new UserLocale(extraLanguage3, null, extraLanguage3DisplayName));
        list.add(new UserLocale(extraLanguage4, null, extraLanguage4DisplayName));
        list.add(new UserLocale(extraLanguage5, null, extraLanguage5DisplayName));
        list.add(new UserLocale(Locale.GERMAN.getLanguage(), null, germanDisplayName));
        list.add(new UserLocale(Locale.JAPAN.getLanguage(), null, japaneseDisplayName));
        list.add(new UserLocale(Locale.ITALY.getLanguage(), null, italianDisplayName));
        list.add(new UserLocale(extraLanguage6, null, extraLanguage6DisplayName));
        list.add(new UserLocale(Locale.KOREAN.getLanguage(), null, koreanDisplayName));
        list.add(new UserLocale(extraLanguage7, null, extraLanguage7DisplayName));
        list.add(new UserLocale(extraLanguage8, null, extraLanguage8DisplayName));
        list.add(new UserLocale(extraLanguage9, null, extraLanguage9DisplayName));
        list.add(new UserLocale(extraLanguage10, null, extraLanguage10DisplayName));
        list.add(new UserLocale(extraLanguage11, null, extraLanguage11DisplayName));
        list.add(new UserLocale(extraLanguage12, null, extraLanguage12DisplayName));
        list.add(new UserLocale(extraLanguage13, null, extraLanguage13DisplayName));
        list.add(new UserLocale(extraLanguage14, null, extraLanguage14DisplayName));
        list.add(new UserLocale(extraLanguage15, null, extraLanguage15DisplayName));
        list.add(new UserLocale(extraLanguage16, null, extraLanguage16DisplayName));
        list.add(new UserLocale(extraLanguage17, null, extraLanguage17DisplayName));
        list.add(new UserLocale(extraLanguage18, null, extraLanguage18DisplayName));
        list.add(new UserLocale(extraLanguage19, null, extraLanguage19DisplayName));
        list.add(new UserLocale(extraLanguage20, null, extraLanguage20DisplayName));
        list.add(new UserLocale(extraLanguage21, null, extraLanguage21DisplayName));
        list.add(new UserLocale(extraLanguage22, null, extraLanguage22DisplayName));
        // Removes every entry whose language is in disabledLanguages, including country variants.
        // The removal happens after defaultLocale is assigned, so defaultLocale is unaffected.
        list.removeIf(supported -> disabledLanguages.contains(supported.getLanguage()));
        return list;
    }

    /**
     * Resolution order: the in-memory currentLocale, then savedLocale, then the stored locale id,
     * then the JVM default locale. A stored language and country pair, checked afterwards, can
     * still override the result.
     */
    public UserLocale getCurrentLocale() {
        UserLocale locale = currentLocale;
        if (locale != null) {
            Log.debug(tag, msgCurrentExists);
        } else if (savedLocale != null) {
            Log.debug(tag, msgUsingSaved);
            locale = savedLocale;
        } else {
            Log.debug(tag, msgNoStoredLocale);
            // Reached only when neither static field is set. The preference read needs a non-null
            // context.
            String storedLocale = PrefsStore.getString(context, prefLocaleKey, null);
            if (Log.enabled) {
                Log.debug(tag, msgStoredPrefix + storedLocale);
            }
            if (storedLocale != null) {
                Log.debug(tag, msgFoundStored);
                locale = new UserLocale(storedLocale);
                // Caches the parsed stored locale, so later calls skip the preference read until
                // setDisabledLanguages clears it.
                savedLocale = locale;
            } else {
                Log.debug(tag, msgUsingDefault);
                locale = getDefaultLocale();
            }
        }
        // Both values are read on every call, including when currentLocale is set. The override
        // applies only when both are non-empty. The new locale has an empty display name and is
        // not cached, so it is rebuilt on each call.
        String language = PrefsStore.getString(context, prefLanguageKey, null);
        String country = PrefsStore.getString(context, prefCountryKey, null);
        // A stored language/country pair overrides the resolved locale
        if (!(StringUtils.isEmpty(country) || StringUtils.isEmpty(language))) {
            Log.debugFormat(tag, msgSavingPair, language, country);
            locale = new UserLocale(language, country, "");
        }
        return locale;
    }

    /**
     * Does nothing for an empty set. Tags that find no supported locale are dropped. Each tag that
     * does match adds only its language to the request, so an entry with a country still installs
     * the whole language.
     */
    public void installLanguageSplits(Set<String> set) {
        if (set.isEmpty()) {
            return;
        }
        try {
            // Two tags that resolve to the same language, such as a locale with a country and one
            // without, add that language twice. Null results from findMatchingLocale are filtered
            // out before the language is taken.
            List<String> list = set.stream().map(this::findMatchingLocale).filter(Objects::nonNull).map(UserLocale::getLanguage).collect(Collectors.toList());
            SplitInstallRequest.Builder builder = SplitInstallRequest.newBuilder();
            list.forEach(language -> builder.addLanguage(Locale.forLanguageTag(language)));
            String joined = String.join(joinSeparator, list);
            // The install runs asynchronously. The success listener logs the joined language list
            // and the value the task returns, and the failure listener logs the error. Neither
            // listener changes any state here.
            SplitInstallManagerFactory.create(context).startInstall(builder.build()).addOnSuccessListener(i -> Log.debug(tag, msgInstallSuccess + joined + msgInstallSeparator + i)).addOnFailureListener(e -> Log.errorFormat(tag, msgInstallFailed, e));
        } catch (Throwable error) {
            Log.errorFormat(tag, msgInstallError, error);
        }
    }

    /**
     * Returns an exact match from supportedLocales if one exists, otherwise the first entry for
     * which matchesLanguage is true, otherwise null. The input must not be null, because
     * StringTokenizer does not accept a null string.
     */
    public UserLocale findMatchingLocale(String str) {
        UserLocale[] requestedLocales;
        int i = 0;
        // With an empty delimiter set, the tokenizer never splits. A non-empty string gives
        // exactly one token containing the whole string, and an empty string gives zero tokens. So
        // requestedLocales has length 0 or 1.
        StringTokenizer stringTokenizer = new StringTokenizer(str, "");
        // An empty tag, which setLanguage produces from null or blank input, takes this branch and
        // leads to the null return below.
        if (stringTokenizer.countTokens() < 1) {
            requestedLocales = new UserLocale[0];
        } else {
            // The array is sized from countTokens before any token is consumed, so its size
            // matches the number of tokens the loop reads.
            requestedLocales = new UserLocale[stringTokenizer.countTokens()];
            int tokenIndex = 0;
            while (stringTokenizer.hasMoreTokens()) {
                UserLocale parsed = new UserLocale(stringTokenizer.nextToken());
                int position = tokenIndex + 1;
                requestedLocales[tokenIndex] = parsed;
                if (Log.enabled) {
                    Log.debug(tag, msgLocaleIndex + position + "" + parsed);
                }
                tokenIndex = position;
            }
        }
        // A null return tells setLanguage to fall back to defaultLocale, and tells
        // installLanguageSplits to drop the tag.
        if (requestedLocales.length < 1) {
            Log.warn(tag, msgNoLocales);
            return null;
        }
        // First supported locale sharing the language, used when no exact match exists
        UserLocale partialMatch = null;

        // The outer loop runs over requested locales and the inner loop runs over supported ones
        // in table order. An exact match returns at once, even when a partial match was found
        // earlier in the table. For example, if entry A only matches the language and the later
        // entry B is equal, the result is B.
        while (i < requestedLocales.length) {
            if (Log.enabled) {
                Log.debug(tag, msgInputIndex + i + msgSeparator + requestedLocales[i]);
            }
            int j = 0;

            while (j < supportedLocales.size()) {
                UserLocale supported = supportedLocales.get(j);
                if (Log.enabled) {
                    Log.debug(tag, msgSupportedIndex + j + msgSeparator + supported);
                }
                UserLocale pending = requestedLocales[i];
                // An entry counts as a candidate when it is equal to the requested locale, or when
                // matchesLanguage on the requested locale returns true for it.
                if (pending != null && (pending.equals(supported) || requestedLocales[i].matchesLanguage(supported))) {
                    if (Log.enabled) {
                        Log.debug(tag, msgMatchFound + j + msgSeparator + supported);
                    }
                    if (requestedLocales[i].equals(supported)) {
                        if (Log.enabled) {
                            Log.debug(tag, msgExactMatch + j + msgSeparator + supported);
                        }
                        return supported;
                    } else if (partialMatch == null) {
                        partialMatch = supported;
                    }
                }
                j++;
            }
            i++;
        }
        if (Log.enabled) {
            Log.debug(tag, msgResult + partialMatch);
        }
        // Null when nothing in the table matched, for example after the requested language has
        // been disabled and removed.
        return partialMatch;
    }

    /**
     * Stores the set in the field before rebuilding, because createSupportedLocales reads
     * disabledLanguages in its removeIf. The set is also saved to preferences, where the
     * constructor finds it on the next launch.
     */
    public void setDisabledLanguages(Set<String> set) {
        disabledLanguages = set;
        PrefsStore.putStringSet(context, set);
        supportedLocales = createSupportedLocales();
        // Clears a stored locale whose language is now disabled, so getCurrentLocale does not hand
        // it back.
        if (savedLocale != null && set.contains(savedLocale.getLanguage())) {
            savedLocale = null;
        }
        // Re-resolves the last tag against the rebuilt table. If its language was disabled,
        // findMatchingLocale returns null and currentLocale becomes defaultLocale. A null
        // languageTag is treated as empty and also ends on defaultLocale.
        setLanguage(languageTag);
    }

    /**
     * Resolves the tag, makes the result the shared currentLocale, saves its id in preferences and
     * adds it to the Logger context. It runs on every call, even when the resolved locale equals
     * the current one.
     */
    public void setLanguage(String str) {
        Log.debugFormat(tag, msgSetLanguage, str);
        // Null or blank input is logged and turned into an empty string, which findMatchingLocale
        // resolves to null. That never throws, and the result is defaultLocale.
        if (str == null || "".equals(str.trim())) {
            Log.error(tag, msgEmptyLanguage);
            str = "";
        }
        languageTag = str;
        // languageTag is stored before resolution, so setDisabledLanguages later replays the
        // requested tag rather than the fallback that was applied.
        UserLocale locale = findMatchingLocale(str);
        if (locale == null) {
            Log.warn(tag, msgInvalidLanguage + str + msgFallbackSuffix + defaultLocale);
            locale = defaultLocale;
        }
        // This branch only logs whether the locale changed. The assignment and saving below happen
        // in both cases.
        if (currentLocale == null || !currentLocale.equals(locale)) {
            if (Log.enabled) {
                Log.debug(tag, msgLocaleChanged + currentLocale + msgChangedTo + locale);
            }
        } else if (Log.enabled) {
            LogUtils.appendAndLog(new StringBuilder(msgSameLocale), currentLocale.localeId, tag);
        }
        // defaultLocale is assigned in the constructor through createSupportedLocales and is never
        // set to null, so after the fallback above this value is non-null in the shown flows.
        currentLocale = locale;
        if (locale != null) {
            // Saves the locale id under the same key that the constructor and getCurrentLocale
            // read.
            PrefsStore.putString(context, prefLocaleKey, locale.localeId);
            Logger.INSTANCE.addContext(new UiLocale(locale.getLanguage()));
            return;
        }
        PrefsStore.remove(context, prefLocaleKey);
    }

    /**
     * Order matters here: the table is built first, and it needs only the static strings. The
     * context is assigned before any preference access. The stored disabled set is applied last,
     * because setDisabledLanguages replays languageTag through setLanguage.
     */
    public LocaleManager(Context context) {
        // The first deviceLanguage assignment is overwritten a few lines below by the same
        // computation plus the English fallback.
        supportedLocales = createSupportedLocales();
        deviceLanguage = getDefaultLocale().getLanguage();
        // PrefsStore reads below, and in setDisabledLanguages, use this field, so it must be set
        // before they run.
        this.context = context;
        Log.debugFormat(tag, msgDeviceInit, UserLocale.getDeviceLocales(context));

        if ((deviceLanguage = getDefaultLocale().getLanguage()) == null) {
            deviceLanguage = Locale.ENGLISH.getLanguage();
        }
        Logger.INSTANCE.addContext(new DeviceLocale(deviceLanguage));
        // A stored locale id becomes both savedLocale and languageTag. This does not set
        // currentLocale; that happens only if a stored disabled set triggers setLanguage below.
        String tag = PrefsStore.getString(context, prefLocaleKey, null);
        if (tag != null) {
            savedLocale = new UserLocale(tag);
            languageTag = tag;
        }
        // When a stored set exists, setDisabledLanguages also writes it back to preferences and
        // calls setLanguage. That sets currentLocale and rewrites the stored locale id, falling
        // back to defaultLocale if no id was stored.
        Set<String> stringSet = PrefsStore.getStringSet(context);
        if (stringSet != null) {
            setDisabledLanguages(stringSet);
        }
    }

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static LocaleManager instance;

    /** The app's locale manager, made on first use. */
    public static synchronized LocaleManager getInstance(Context context) {
        // Synchronized, so concurrent first calls build only one instance. It passes the
        // application context so the long-lived instance does not keep the caller's context.
        if (instance == null) {
            instance = new LocaleManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Builds a new UserLocale from the current JVM default Locale on each call, using its
     * language, its country and the language name from Locale.getDisplayLanguage(). It therefore
     * follows later changes to the default locale.
     */
    public static UserLocale getDefaultLocale() {
        Locale defaultValue = Locale.getDefault();
        return new UserLocale(defaultValue.getLanguage(), defaultValue.getCountry(), defaultValue.getDisplayLanguage());
    }

    /**
     * Log tag passed to every Log call in this class.
     */
    static String tag;

    /**
     * Language codes, country codes and display names that feed createSupportedLocales. Pairs
     * named with the same suffix form one table entry.
     */
    static String englishDisplayName;
    static String usEnglishDisplayName;
    static String ukEnglishDisplayName;
    static String englishCountry1;
    static String englishDisplayName1;
    static String englishCountry2;
    static String englishDisplayName2;
    static String englishCountry3;
    static String englishDisplayName3;
    static String englishCountry4;
    static String englishDisplayName4;
    static String frenchDisplayName;
    static String canadianFrenchDisplayName;
    static String regionalLanguage1;
    static String regionalLanguage1DisplayName;
    static String regionalLanguage1Country1;
    static String regionalLanguage1DisplayName1;
    static String regionalLanguage1Country2;
    static String regionalLanguage1DisplayName2;
    static String regionalLanguage2;
    static String regionalLanguage2DisplayName;
    static String regionalLanguage2Country1;
    static String regionalLanguage2DisplayName1;
    static String regionalLanguage2Country2;
    static String regionalLanguage2DisplayName2;
    static String simplifiedChineseDisplayName;
    static String traditionalChineseDisplayName;
    static String simplifiedChineseCountry1;
    static String simplifiedChineseCountry2;
    static String traditionalChineseCountry1;
    static String traditionalChineseCountry2;
    static String traditionalChineseCountry3;
    static String germanDisplayName;
    static String japaneseDisplayName;
    static String italianDisplayName;
    static String koreanDisplayName;
    static String extraLanguage1;
    static String extraLanguage1DisplayName;
    static String extraLanguage2;
    static String extraLanguage2DisplayName;
    static String extraLanguage3;
    static String extraLanguage3DisplayName;
    static String extraLanguage4;
    static String extraLanguage4DisplayName;
    static String extraLanguage5;
    static String extraLanguage5DisplayName;
    static String extraLanguage6;
    static String extraLanguage6DisplayName;
    static String extraLanguage7;
    static String extraLanguage7DisplayName;
    static String extraLanguage8;
    static String extraLanguage8DisplayName;
    static String extraLanguage9;
    static String extraLanguage9DisplayName;
    static String extraLanguage10;
    static String extraLanguage10DisplayName;
    static String extraLanguage11;
    static String extraLanguage11DisplayName;
    static String extraLanguage12;
    static String extraLanguage12DisplayName;
    static String extraLanguage13;
    static String extraLanguage13DisplayName;
    static String extraLanguage14;
    static String extraLanguage14DisplayName;
    static String extraLanguage15;
    static String extraLanguage15DisplayName;
    static String extraLanguage16;
    static String extraLanguage16DisplayName;
    static String extraLanguage17;
    static String extraLanguage17DisplayName;
    static String extraLanguage18;
    static String extraLanguage18DisplayName;
    static String extraLanguage19;
    static String extraLanguage19DisplayName;
    static String extraLanguage20;
    static String extraLanguage20DisplayName;
    static String extraLanguage21;
    static String extraLanguage21DisplayName;
    static String extraLanguage22;
    static String extraLanguage22DisplayName;

    /**
     * Log message parts. Concatenations that use them are built only when Log.enabled is true, so
     * the string work is skipped when logging is off.
     */
    static String msgCurrentExists;
    static String msgUsingSaved;
    static String msgNoStoredLocale;
    static String msgStoredPrefix;
    static String msgFoundStored;
    static String msgUsingDefault;
    static String msgSavingPair;
    static String msgDeviceInit;
    static String msgSetLanguage;
    static String msgEmptyLanguage;
    static String msgInvalidLanguage;
    static String msgFallbackSuffix;
    static String msgLocaleChanged;
    static String msgSameLocale;
    static String msgChangedTo;
    static String msgInstallSuccess;
    static String msgInstallSeparator;
    static String msgInstallFailed;
    static String msgInstallError;
    static String msgResult;
    static String msgSupportedIndex;
    static String msgInputIndex;
    static String msgSeparator;
    static String msgLocaleIndex;
    static String msgNoLocales;
    static String msgMatchFound;
    static String msgExactMatch;
    /**
     * Preference key for the chosen locale id. setLanguage writes it, and the constructor and
     * getCurrentLocale read it.
     */
    static String prefLocaleKey;
    /**
     * Preference keys for the language and country pair that getCurrentLocale uses as an override.
     * Both values must be non-empty for the override to apply.
     */
    static String prefLanguageKey;
    static String prefCountryKey;
    /**
     * Separator used to join the language list in the install success log message.
     */
    static String joinSeparator;

    static {
        // Runs when the class is loaded, so createSupportedLocales and the logging calls see the
        // string fields already assigned.
        initStrings(false);
    }

    /**
     * Assigns the static string fields from SsoSignInContinuation.decrypt calls. With true, it
     * first runs the false pass and then assigns each field again, so the values from the second
     * pass are the ones kept.
     */
    public static void initStrings(boolean decrypt) {
        if (decrypt) {
            // The recursive call passes false, so it runs at most one level deep.
            initStrings(false);
        }
        extraLanguage21DisplayName = SsoSignInContinuation.decrypt("");
        prefLanguageKey = SsoSignInContinuation.decrypt("");
        msgNoStoredLocale = SsoSignInContinuation.decrypt("");
        extraLanguage3DisplayName = SsoSignInContinuation.decrypt("");
        extraLanguage5DisplayName = SsoSignInContinuation.decrypt("");
        frenchDisplayName = SsoSignInContinuation.decrypt("");
        extraLanguage21 = SsoSignInContinuation.decrypt("");
        extraLanguage18DisplayName = SsoSignInContinuation.decrypt("");
        msgUsingDefault = SsoSignInContinuation.decrypt("");
        englishCountry4 = SsoSignInContinuation.decrypt("");
        regionalLanguage1DisplayName = SsoSignInContinuation.decrypt("");
        msgUsingSaved = SsoSignInContinuation.decrypt("");
        msgInstallFailed = SsoSignInContinuation.decrypt("");
        traditionalChineseDisplayName = SsoSignInContinuation.decrypt("");
        japaneseDisplayName = SsoSignInContinuation.decrypt("");
        extraLanguage7DisplayName = SsoSignInContinuation.decrypt("");
        extraLanguage16DisplayName = SsoSignInContinuation.decrypt("");
        extraLanguage5 = SsoSignInContinuation.decrypt("");
        extraLanguage6 = SsoSignInContinuation.decrypt("");
        msgFallbackSuffix = SsoSignInContinuation.decrypt("");
        canadianFrenchDisplayName = SsoSignInContinuation.decrypt("");
        extraLanguage15 = SsoSignInContinuation.decrypt("");
        msgSupportedIndex = SsoSignInContinuation.decrypt("");
        extraLanguage19DisplayName = SsoSignInContinuation.decrypt("");
        msgInstallSeparator = SsoSignInContinuation.decrypt("");
        msgInvalidLanguage = SsoSignInContinuation.decrypt("");
        msgSameLocale = SsoSignInContinuation.decrypt("");
        extraLanguage6DisplayName = SsoSignInContinuation.decrypt("");
        traditionalChineseCountry2 = SsoSignInContinuation.decrypt("");
        extraLanguage17 = SsoSignInContinuation.decrypt("");
        regionalLanguage2DisplayName = SsoSignInContinuation.decrypt("");
        msgMatchFound = SsoSignInContinuation.decrypt("");
        regionalLanguage1DisplayName2 = SsoSignInContinuation.decrypt("");
        extraLanguage20DisplayName = SsoSignInContinuation.decrypt("");
        tag = SsoSignInContinuation.decrypt("");
        prefLocaleKey = SsoSignInContinuation.decrypt("");
        extraLanguage20 = SsoSignInContinuation.decrypt("");
        englishCountry2 = SsoSignInContinuation.decrypt("");
        extraLanguage1DisplayName = SsoSignInContinuation.decrypt("");
        msgCurrentExists = SsoSignInContinuation.decrypt("");
        simplifiedChineseCountry2 = SsoSignInContinuation.decrypt("");
        extraLanguage10 = SsoSignInContinuation.decrypt("");
        extraLanguage22DisplayName = SsoSignInContinuation.decrypt("");
        extraLanguage2DisplayName = SsoSignInContinuation.decrypt("");
        extraLanguage13 = SsoSignInContinuation.decrypt("");
        msgLocaleChanged = SsoSignInContinuation.decrypt("");
        germanDisplayName = SsoSignInContinuation.decrypt("");
        msgInputIndex = SsoSignInContinuation.decrypt("");
        msgResult = SsoSignInContinuation.decrypt("");
        regionalLanguage2Country1 = SsoSignInContinuation.decrypt("");
        englishDisplayName2 = SsoSignInContinuation.decrypt("");
        regionalLanguage1Country1 = SsoSignInContinuation.decrypt("");
        englishDisplayName = SsoSignInContinuation.decrypt("");
        msgChangedTo = SsoSignInContinuation.decrypt("");
        englishCountry3 = SsoSignInContinuation.decrypt("");
        extraLanguage11DisplayName = SsoSignInContinuation.decrypt("");
        extraLanguage4 = SsoSignInContinuation.decrypt("");
        usEnglishDisplayName = SsoSignInContinuation.decrypt("");
        regionalLanguage1 = SsoSignInContinuation.decrypt("");
        italianDisplayName = SsoSignInContinuation.decrypt("");
        englishDisplayName1 = SsoSignInContinuation.decrypt("");
        msgStoredPrefix = SsoSignInContinuation.decrypt("");
        regionalLanguage2 = SsoSignInContinuation.decrypt("");
        extraLanguage8DisplayName = SsoSignInContinuation.decrypt("");
        msgLocaleIndex = SsoSignInContinuation.decrypt("");
        traditionalChineseCountry1 = SsoSignInContinuation.decrypt("");
        msgInstallError = SsoSignInContinuation.decrypt("");
        regionalLanguage1DisplayName1 = SsoSignInContinuation.decrypt("");
        extraLanguage11 = SsoSignInContinuation.decrypt("");
        regionalLanguage2DisplayName1 = SsoSignInContinuation.decrypt("");
        extraLanguage4DisplayName = SsoSignInContinuation.decrypt("");
        simplifiedChineseDisplayName = SsoSignInContinuation.decrypt("");
        msgSetLanguage = SsoSignInContinuation.decrypt("");
        extraLanguage16 = SsoSignInContinuation.decrypt("");
        extraLanguage13DisplayName = SsoSignInContinuation.decrypt("");
        extraLanguage9 = SsoSignInContinuation.decrypt("");
        extraLanguage17DisplayName = SsoSignInContinuation.decrypt("");
        extraLanguage18 = SsoSignInContinuation.decrypt("");
        regionalLanguage2DisplayName2 = SsoSignInContinuation.decrypt("");
        simplifiedChineseCountry1 = SsoSignInContinuation.decrypt("");
        extraLanguage12 = SsoSignInContinuation.decrypt("");
        extraLanguage10DisplayName = SsoSignInContinuation.decrypt("");
        extraLanguage14DisplayName = SsoSignInContinuation.decrypt("");
        extraLanguage2 = SsoSignInContinuation.decrypt("");
        msgInstallSuccess = SsoSignInContinuation.decrypt("");
        msgEmptyLanguage = SsoSignInContinuation.decrypt("");
        extraLanguage9DisplayName = SsoSignInContinuation.decrypt("");
        extraLanguage19 = SsoSignInContinuation.decrypt("");
        extraLanguage14 = SsoSignInContinuation.decrypt("");
        extraLanguage8 = SsoSignInContinuation.decrypt("");
        extraLanguage1 = SsoSignInContinuation.decrypt("");
        msgFoundStored = SsoSignInContinuation.decrypt("");
        extraLanguage15DisplayName = SsoSignInContinuation.decrypt("");
        englishDisplayName3 = SsoSignInContinuation.decrypt("");
        prefCountryKey = SsoSignInContinuation.decrypt("");
        msgSavingPair = SsoSignInContinuation.decrypt("");
        extraLanguage22 = SsoSignInContinuation.decrypt("");
        extraLanguage3 = SsoSignInContinuation.decrypt("");
        joinSeparator = SsoSignInContinuation.decrypt("");
        traditionalChineseCountry3 = SsoSignInContinuation.decrypt("");
        koreanDisplayName = SsoSignInContinuation.decrypt("");
        extraLanguage12DisplayName = SsoSignInContinuation.decrypt("");
        msgDeviceInit = SsoSignInContinuation.decrypt("");
        regionalLanguage1Country2 = SsoSignInContinuation.decrypt("");
        msgNoLocales = SsoSignInContinuation.decrypt("");
        englishDisplayName4 = SsoSignInContinuation.decrypt("");
        msgSeparator = SsoSignInContinuation.decrypt("");
        regionalLanguage2Country2 = SsoSignInContinuation.decrypt("");
        ukEnglishDisplayName = SsoSignInContinuation.decrypt("");
        msgExactMatch = SsoSignInContinuation.decrypt("");
        englishCountry1 = SsoSignInContinuation.decrypt("");
        extraLanguage7 = SsoSignInContinuation.decrypt("");
    }
}
