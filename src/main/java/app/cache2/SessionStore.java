package app.cache2;

import app.crypto.envelope.MessageEnvelope;
import app.crypto.envelope.MslCryptoContext;
import app.identity.AppConfig;
import app.token.CacheEntry;
import app.token.CacheKey;
import app.token.ItemRecord;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The MSL client's store: master tokens with their crypto contexts, user id tokens by name, service tokens, and the
 * credentials of the current user.
 */
public abstract class SessionStore implements c3.SessionListener {
    public final Map<CacheKey, MslCryptoContext> keyEntries = new HashMap<>();
    public final Map<String, ItemRecord> tokenEntries = new HashMap<>();
    public final Set<CacheEntry> recordEntries = new HashSet<>();
    public final AppConfig host;
    public MessageEnvelope envelope;

    protected SessionStore(AppConfig host) { this.host = host; }

    /** Reads the stored state back. */
    public abstract void load();

    /** Writes the state. */
    public abstract void save();

    public synchronized void clearKeys() { keyEntries.clear(); }

    public synchronized void clearTokens() {
        tokenEntries.clear();
        recordEntries.clear();
    }

    /** The newest master token, or null. */
    public synchronized CacheKey getCacheKey() {
        CacheKey newest = null;
        for (CacheKey key : keyEntries.keySet()) {
            if (newest == null || key.isNewerThan(newest)) newest = key;
        }
        return newest;
    }

    public synchronized ItemRecord getRecord(String name) { return tokenEntries.get(name); }
}
