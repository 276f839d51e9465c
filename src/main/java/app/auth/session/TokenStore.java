/*
 * Keeps the current auth token and its absolute expiry in memory and mirrors the token to
 * preferences under prefsKey. An expiry of -1 means not yet known: load reads the stored token
 * only in that state, save overwrites both, and clear resets them. isValid compares the expiry
 * with the clock, and the expiry always comes from AuthHandler.parseExpiry.
 */
package app.auth.session;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PrefsStore;

import kotlin.jvm.internal.DefaultConstructorMarker;

class TokenStore {
    static {
        initStrings(false);
    }

    private TokenStore() {
    }

    static String expiredLogFormat;
    static String logTag;
    static String prefsKey;
    static String validLogMessage;
    /**
     * -1 is both the start value and the not-known marker that load checks.
     */
    public long expiryMillis = -1L;
    public String token = "";

    public void clear(Context context) {
        this.token = "";
        this.expiryMillis = -1L;
        PrefsStore.putString(context, prefsKey, null);
    }

    /**
     * Reports false only for a positive expiry already passed: expiry 1000 with now 2000 gives
     * false, while -1 or 0 always counts as valid.
     */
    public boolean isValid() {
        long now = System.currentTimeMillis();
        if (expiryMillis > 0L && now > expiryMillis) {
            Object[] args = {expiryMillis, now};
            Log.infoFormat(logTag, expiredLogFormat, args);
            return false;
        }
        Log.info(logTag, validLogMessage);
        return true;
    }

    /**
     * A null token is ignored, so the previous token and expiry stay.
     */
    public void save(Context context, String token) {
        if (token != null) {
            PrefsStore.putString(context, prefsKey, token);
            expiryMillis = AuthHandler.parseExpiry(token);
            this.token = token;
        }
    }

    public static void initStrings(boolean initFlag) {
        if (initFlag) {
            initStrings(false);
        }
        expiredLogFormat = ForwardingAuthListener.decryptString("");
        logTag = ForwardingAuthListener.decryptString("");
        prefsKey = ForwardingAuthListener.decryptString("");
        validLogMessage = ForwardingAuthListener.decryptString("");
    }

    /**
     * If parseExpiry returns -1 for the stored token, expiryMillis stays -1 and each later call
     * reads preferences again.
     */
    public void load(Context context) {
        if (expiryMillis == -1L) {
            String stored = PrefsStore.getString2(context, prefsKey, null);
            if (stored != null) {
                expiryMillis = AuthHandler.parseExpiry(stored);
                token = stored;
            }
        }
    }

    public TokenStore(DefaultConstructorMarker marker) {
        this();
    }
}
