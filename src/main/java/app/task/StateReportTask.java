/*
 * Handles MSL error code 204055 by reporting through the session manager three values: whether the
 * client store has a cache key, whether a crypto context is stored for that key, and the current
 * time. Its decryptString also supplies the strings for BaseTask, FailureTask and LogoutTask.
 */
package app.task;

import java.util.HashMap;

import app.auth2.MslClientBase;
import app.cache2.SessionStore;
import app.core2.DefaultSessionManager;
import com.netflix.msl.MslErrorException.ErrorHeader;

import app.crypto.envelope.MslCryptoContext;
import app.token.CacheKey;

public final class StateReportTask extends BaseTask {
    static {
        initStrings18(false);
    }

    @Override
    public final int getCode() {
        return 204055;
    }

    @Override
    public final void execute() {
        MslClientBase client = this.session;
        CacheKey key = client.store.getCacheKey();
        // Without a key the map lookup is skipped and cached is false. With a key but no entry,
        // the report holds "true" for hasKey and "false" for cached.
        boolean hasKey = key != null;
        boolean cached;
        if(hasKey) {
            SessionStore store = client.store;
            MslCryptoContext entry;
            // The lookup locks the store object before reading keyEntries.
            synchronized(store) {
                entry = store.keyEntries.get(key);
            }

            cached = entry != null;
        } else {
            cached = false;
        }

        // The timestamp is milliseconds since the epoch and is sent as its decimal string, like
        // the two boolean values.
        long timestamp = System.currentTimeMillis();
        HashMap values = new HashMap();
        String hasKeyValue = String.valueOf(hasKey);
        values.put(hasKeyName, hasKeyValue);
        String cachedValue = String.valueOf(cached);
        values.put(cachedName, cachedValue);
        String timestampValue = String.valueOf(timestamp);
        values.put(timestampName, timestampValue);
        ((DefaultSessionManager)client.host).reportError(reportTag, null, values);
    }

    public StateReportTask(ErrorHeader header, MslClientBase session) {
        super(header, session);
    }

    static String cachedName;
    public static char[] keyTable;
    static String reportTag;
    static String timestampName;
    static String hasKeyName;

    // Decodes a string by XOR with a lazily built key table.
    public static String decryptString(String input) {
            // Works like PeriodicScheduler.decryptString but uses 105 in the seed step and has its
            // own table. The table is built once, and inputs longer than 32767 chars throw
            // ArrayIndexOutOfBoundsException.
            int seed = 3;
            if(keyTable == null) {
                keyTable = new char[32767];

                for(int index = 0; index < 32767; ++index) {
                    seed = (seed + (seed ^ index) + 105) % 63;
                    keyTable[index] = (char)seed;
                }
            }

            char[] output = new char[input.length()];
            char[] chars = input.toCharArray();

            for(int index = 0; index < input.length(); ++index) {
                output[index] = (char)(chars[index] ^ keyTable[index]);
            }

            return new String(output);
        }

    public static void initStrings18(boolean repeat) {
        if(repeat) {
            initStrings18(false);
        }

        cachedName = decryptString("");
        reportTag = decryptString("");
        hasKeyName = decryptString("");
        timestampName = decryptString("");
    }
}
