package app.token;

import app.encoding.Payload;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): a user id token bound to a master token; the stand-in keeps the data and the master token's id. */
public final class ItemRecord {
    public final Payload data;
    public final CacheKey key;
    public final long keyId;

    public ItemRecord(Payload data, CacheKey key, Object context) {
        this.data = data;
        this.key = key;
        this.keyId = key == null ? -1L : key.id;
    }
}
