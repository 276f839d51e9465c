/*
 * Keeps one process-wide context for the game app. getInstance creates it once from the
 * application context, and the constructor reads the crypto config through ConfigLoader to set the
 * app ID and token, stores the ID in preferences and builds the UI object. The getters then return
 * these fixed values through PlatformClientContext.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;

import callbacks.AccessEventHandlers;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.impl.SdkUICLImpl;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;
import com.netflix.mediaclient.util.FilterKind;
import com.netflix.mediaclient.util.JsonUtils;
import com.netflix.mediaclient.util.PrefsStore;

/**
 * Implements the {@link PlatformClientContext} interface by providing contextual
 * information about the game application using the SDK.
 */
public final class GameAppContext implements PlatformClientContext {
    public final String appId;

    public final Context appContext;

    public final long startTime;

    public final String appToken;

    public final Gson gson;
    public final SdkUiImpl uiImpl;
    /**
     * Starts as a new handler, so it is non-null until setListener replaces it.
     */
    public AccessEventHandlers listener = new AccessEventHandlers();
    static String packageLabel6;
    static String prefsName5;
    public static GameAppContext instance;
    static {
        initStrings(false);
    }

    public static synchronized GameAppContext getInstance(Context context) {
        // If the constructor throws, for example because getConfig cannot read its asset, instance
        // stays null and the next call tries again.
        if (GameAppContext.instance == null) {
            GameAppContext.instance = new GameAppContext(context.getApplicationContext(), JsonUtils.gson);
        }
        return GameAppContext.instance;
    }

    @Override
    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public final Context getContext() {
        return this.appContext;
    }

    @Override
    public final Gson getGson() {
        return this.gson;
    }

    @Override
    public final SdkUiImpl getUi() {
        return this.uiImpl;
    }

    @Override
    public final String getPackageName() {
        return this.appContext.getPackageName();
    }

    public static void initStrings(boolean repeat) {
        if (repeat) {
            initStrings(false);
        }

        packageLabel6 = ExtendedObserverImplementation.decodeString("");
        prefsName5 = ExtendedObserverImplementation.decodeString("");
    }

    @Override
    public final String getAppId() {
        return this.appId;
    }

    public final void setListener(AccessEventHandlers listener) {
        this.listener = listener;
    }

    public final String getAppToken() {
        return this.appToken;
    }

    public GameAppContext(Context context, Gson gson) {
        this.appContext = context;
        FilterKind.apply(context, prefsName5);
        this.startTime = System.currentTimeMillis();
        // getConfig caches after its first success, so the call on the next line returns that same
        // config without reading the asset again.
        this.appId = ConfigLoader.getConfig(context).getLabel();
        this.appToken = ConfigLoader.getConfig(context).getKeyId();
        PrefsStore.putString(context, packageLabel6, this.appId);
        this.gson = gson;
        // Built last and given this, so every other field, gson included, is already set.
        this.uiImpl = new SdkUiImpl(this, SdkUICLImpl.INSTANCE);
    }
}
