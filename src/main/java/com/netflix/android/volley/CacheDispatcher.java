/*
 * Runs as a background thread that takes requests from the cache queue one at a time. Cancelled
 * requests leave the queue, misses move on to the network queue, and hits are parsed from the
 * cached bytes and handed to the delivery. The loop ends only on an interrupt while the stop flag
 * is set.
 */
package com.netflix.android.volley;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

/** Triages the cache queue: a cached answer is delivered, a miss goes on to the network queue. */
public class CacheDispatcher extends Thread {
    public final BlockingQueue cacheQueue;
    public final BlockingQueue networkQueue;
    public final Cache cache;
    public final ResponseDelivery delivery;
    /** Set to stop the thread. */
    public volatile boolean e = false;

    public CacheDispatcher(BlockingQueue cacheQueue, BlockingQueue networkQueue, Cache cache, ResponseDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            Request request;
            try {
                request = (Request) cacheQueue.take();
            } catch (InterruptedException ex) {
                // An interrupt with the stop flag unset is ignored, and the thread waits again.
                if (e) return;
                continue;
            }
            if (request.q()) {
                request.b();
                continue;
            }
            Cache.Entry entry = cache.get(request.p());
            if (entry == null) {
                networkQueue.add(request);
                continue;
            }
            // A hit is marked as coming from the cache and parsed as a 200 answer with no headers.
            request.b = Request.ResourceLocationType.b;
            delivery.a(request, request.a(new NetworkResponse(200, entry.data, java.util.Collections.<String, String>emptyMap(), false)));
        }
    }
}
