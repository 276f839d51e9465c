/*
 * Builds each network dispatcher from the queue, network, cache, delivery and name that it works
 * with.
 */
package com.netflix.android.volley;

import java.util.concurrent.PriorityBlockingQueue;

/** Creates the queue's network dispatchers. */
public interface NetworkDispatcherFactory {
    INetworkDispatcher a(PriorityBlockingQueue queue, Network network, Cache cache, ResponseDelivery delivery, String name);
}
