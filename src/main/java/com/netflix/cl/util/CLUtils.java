package com.netflix.cl.util;

import java.util.concurrent.atomic.AtomicLong;

public class CLUtils {
    private static final AtomicLong lastId = new AtomicLong();

    /** Ids of contexts, sessions and events: unique and increasing within a run. */
    public static long createContextId() {
        return lastId.incrementAndGet();
    }
}
