/*
 * Base for classes needing an Android Context and an IdentityProvider: the constructor rejects a
 * null for either, stores both, then calls the subclass's initialize.
 */
package app.crypto;

import android.content.Context;

import com.netflix.mediaclient.util.FilterKind;

import device.identity.IdentityProvider;

import org.json.JSONException;

public abstract class KeyedCipherBase {
    static String contextMessage;
    static String identityMessage;
    public final IdentityProvider keyProvider;
    public final Context context;

    static {
        initStrings(false);
    }

    public KeyedCipherBase(Context context, IdentityProvider identity) throws JSONException {
        FilterKind.checkNotNull(context, contextMessage);
        FilterKind.checkNotNull(identity, identityMessage);
        this.keyProvider = identity;
        this.context = context;
        // Runs before the subclass constructor body, so subclass field initializers have not run
        // yet.
        initialize();
    }

    public static void initStrings(boolean z) {
        // true only repeats the same assignments one extra time.
        if (z) initStrings(false);
        identityMessage = AesGcmCipher.decodeString("");
        contextMessage = AesGcmCipher.decodeString("");
    }

    public abstract void initialize() throws JSONException;
}
