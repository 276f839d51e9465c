package com.netflix.android.volley;

/** Keeps answers by cache key. */
public interface Cache {
    /** A cached answer. */
    class Entry {
        public byte[] data;
    }

    Entry get(String key);

    /** Stores an answer. */
    void a(String key, Entry entry);
}
