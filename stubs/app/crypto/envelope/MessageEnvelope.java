package app.crypto.envelope;

import app.token.CacheKey;
import app.token.ItemRecord;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the credentials of a user: the name they are kept under, the master token and the user id token. */
public final class MessageEnvelope {
    public final String name;
    public final CacheKey key;
    public final ItemRecord record;

    public MessageEnvelope(String name, CacheKey key, ItemRecord record) {
        this.name = name;
        this.key = key;
        this.record = record;
    }
}
