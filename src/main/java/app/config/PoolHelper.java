/*
 * Builds each network dispatcher for a Volley request queue, passing the queue, network, cache,
 * delivery and name straight to a plain NetworkDispatcher.
 */
package app.config;

import com.netflix.android.volley.Cache;
import com.netflix.android.volley.INetworkDispatcher;
import com.netflix.android.volley.Network;
import com.netflix.android.volley.NetworkDispatcher;
import com.netflix.android.volley.NetworkDispatcherFactory;
import com.netflix.android.volley.ResponseDelivery;

import java.util.concurrent.PriorityBlockingQueue;

/** Creates the Volley queue's network dispatchers. */
public final class PoolHelper implements NetworkDispatcherFactory {
    @Override
    public INetworkDispatcher a(PriorityBlockingQueue queue, Network network, Cache cache, ResponseDelivery delivery, String name) {
        // No wrapping or extra setup: every dispatcher is a standard NetworkDispatcher.
        return new NetworkDispatcher(queue, network, cache, delivery, name);
    }
}
