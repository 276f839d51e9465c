package app.cache2;

import android.content.Context;

import app.auth2.SessionContext;
import app.encoding.EncoderFactoryImpl;
import app.identity.AppConfig;

import com.netflix.mediaclient.util.PrefsStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The MSL store kept in the app's preferences, read back for the MSL context it is given. Only an empty store is
 * written: the stored state goes when the store is cleared.
 */
public abstract class PrefsSessionStore extends SessionStore {
    public final Context context;
    public final EncoderFactoryImpl payloadFactory;
    public final Map<Long, Long> idValues = new HashMap<>();
    public final Map<Long, Set> entrySetsById = new HashMap<>();
    public final Map<Long, Set> entrySetsByParent = new HashMap<>();
    public SessionContext sessionContext;

    protected PrefsSessionStore(Context context, AppConfig host, EncoderFactoryImpl payloadFactory) {
        super(host);
        this.context = context;
        this.payloadFactory = payloadFactory;
    }

    public final void setContext(SessionContext sessionContext) { this.sessionContext = sessionContext; }

    public abstract void load(SessionContext sessionContext);

    @Override
    public final void load() { load(sessionContext); }

    @Override
    public final synchronized void save() {
        if (keyEntries.isEmpty() && tokenEntries.isEmpty() && recordEntries.isEmpty()) {
            PrefsStore.remove(context, ProfileCache.prefsKey);
        }
    }
}
