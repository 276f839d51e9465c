package com.netflix.android.volley;

import android.net.TrafficStats;
import android.os.Build;
import android.os.Process;

import com.netflix.android.volley.toolbox.VolleyFileUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Provides a thread for performing network dispatch from a queue of requests.
 *
 * Requests added to the specified queue are processed from the network via a
 * specified {@link Network} interface. Responses are committed to cache, if
 * eligible, using a specified {@link Cache} interface. Valid responses and
 * errors are posted back to the caller via a {@link ResponseDelivery}.
 */
public class NetworkDispatcher extends Thread implements INetworkDispatcher{
    /** The queue of requests to service. */
    public final BlockingQueue queue;
    /** The network interface for processing requests. */
    public final Network network;
    /** The cache to write to. */
    public final Cache cache;
    /** For posting responses and errors. */
    public final ResponseDelivery delivery;
    /** Used for telling us to die. */
    public volatile boolean quit = false;

  public static final WeakHashMap listeners = new WeakHashMap();

    /**
     * Creates a new network dispatcher thread.  You must call {@link #start()}
     * in order to begin processing.
     *
     * @param queue Queue of incoming requests for triage
     * @param network Network interface to use for performing requests
     * @param cache Cache interface to use for writing responses to cache
     * @param delivery Delivery interface to use for posting responses
     */
    public NetworkDispatcher(PriorityBlockingQueue queue, Network network, Cache cache,
            ResponseDelivery delivery, String name) {
      super(name != null?BuildConfig.decodeString("")+name:BuildConfig.decodeString(""));
      this.queue = queue;
      this.network = network;
      this.cache = cache;
      this.delivery = delivery;
    }

    /**
     * Forces this dispatcher to quit immediately.  If any requests are still in
     * the queue, they are not guaranteed to be processed.
     */
    @Override
    public final void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            Request request;
            try {
                // Take a request from the queue.
                request = (Request) queue.take();
            } catch (InterruptedException e) {
                // We may have been interrupted because it was time to quit.
                if (quit) {
                    return;
                }
                continue;
            }
            if (queue.size() > 0) {
                queue.size();
            }

            try {
                    synchronized (request) {
                        if (request.q()) {
                            request.b();
                            continue;
                        } else {
                            //mark the request source on the first hit
                            notifyRequestStarted(request);
                        }
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        // Tag the request (if API >= 14)
                        TrafficStats.setThreadStatsTag(request.o());
                    }

                    // Requests with this key prefix are served through VolleyFileUtils instead of the network
                    if (request.p().startsWith(com.netflix.android.volley.BuildConfig.decodeString(""))) {
                        final byte[] data = VolleyFileUtils.readFile(request.p());
                        processResponse(request, new NetworkResponse(200, data, Collections.emptyMap(), false));
                        continue;
                    }

                    // Perform the network request.
                    (new NetworkCallback() {
                        @Override
                        public void onComplete(final Request request, final NetworkResponse response,
                                      final VolleyError error) {
                            if (error != null) {
                                delivery.a(request, error);
                                //notify listeners that the request finished
                                notifyRequestFinished(request, error);
                                return;
                            }
                            processResponse(request, response);
                        }
                    }).onComplete(request, network.a(request), null);
            } catch (VolleyError volleyError) {
                VolleyError parsedError = request.b(volleyError);
                delivery.a(request, parsedError);
                //notify listeners that the request finished
                notifyRequestFinished(request, volleyError);
            } catch (Exception exception) {
                exception.toString();
                delivery.a(request, new VolleyError(exception));
                notifyRequestFinished(request, exception);
            }
        }
    }

  public static void notifyRequestFinished(Request request, Throwable error) {
    Set<NetworkDispatcherListener> listenerSetCopy = null;
    synchronized (listeners) {
      listenerSetCopy = listeners.keySet();
    }

    for (NetworkDispatcherListener listener : listenerSetCopy) {
      if (listener != null) {
        listener.onRequestFinished(request, error);
      }
    }
  }

  public static void notifyRequestStarted(Request request) {
    if (request.b == Request.ResourceLocationType.a) {
      request.b = Request.ResourceLocationType.c;
    }

    Set<NetworkDispatcherListener> listenerSetCopy = null;
    synchronized (listeners) {
      listenerSetCopy = listeners.keySet();
    }

    for (NetworkDispatcherListener listener : listenerSetCopy) {
      if (listener != null) {
        listener.onRequestStarted(request);
      }
    }
  }

  public final void processResponse(final Request request, final NetworkResponse networkResponse) {
    if (networkResponse.d && request.k) {
      request.b();
    } else {
      // Parse the response here on the worker thread.
      Response response = request.a(networkResponse);

      // Write to cache if applicable.
      if (request.i && response.b != null) {
        cache.a(request.p(), response.b);
      }

      // Post the response back.
      request.k = true;
      delivery.a(request, response);
      notifyRequestFinished(request, null);
    }
  }

  public interface NetworkDispatcherListener{
    void onRequestStarted(Request request);
    void onRequestFinished(Request request, Throwable errorIfAny);
  }

  public interface NetworkCallback {
    public void onComplete(Request request, NetworkResponse response, VolleyError error);
  }
}
