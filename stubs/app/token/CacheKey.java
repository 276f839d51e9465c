package app.token;

import app.encoding.Payload;

/**
 * Stand-in for the MSL protocol core (the maker's library, which no registry serves): a master token read back from its
 * encoded data; the stand-in keeps the data and numbers the tokens in the order they are read.
 */
public final class CacheKey {
    private static final java.util.concurrent.atomic.AtomicLong SEQUENCE = new java.util.concurrent.atomic.AtomicLong();
    public final Object context;
    public final Payload data;
    public final long id;

    public CacheKey(Object context, Payload data) {
        this.context = context;
        this.data = data;
        this.id = SEQUENCE.incrementAndGet();
    }

    public boolean isNewerThan(CacheKey other) { return id > other.id; }
}
