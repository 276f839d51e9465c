package app.token;

import app.encoding.Payload;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): a service token, bound to a master token and a user id token when they are given. */
public final class CacheEntry {
    public final Payload data;
    public final CacheKey key;
    public final ItemRecord record;

    public CacheEntry(Object context, Payload data, CacheKey key, ItemRecord record, Object cryptoContext) {
        this.data = data;
        this.key = key;
        this.record = record;
    }

    public boolean isUsable() { return data != null; }

    public boolean isBound() { return key != null; }
}
