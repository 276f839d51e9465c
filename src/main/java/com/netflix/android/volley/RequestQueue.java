package com.netflix.android.volley;

import com.netflix.android.volley.toolbox.NoCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request dispatch queue with a set of network dispatchers.
 */
public class RequestQueue {

  public interface RequestFilter {
  }
  /**
     * The set of all requests added to this RequestQueue.
     */
  public final HashSet currentRequests = new HashSet();
  /**
     * The queue of requests that are actually going out to the network.
     */
  public final PriorityBlockingQueue networkQueue = new PriorityBlockingQueue();
  static String TAG;

  static {
    initStrings(false);
  }

  public static void initStrings(boolean onlyForStringsClass) {
        if (onlyForStringsClass) {
            initStrings(false);
        }

        TAG = BuildConfig.decodeString("");
    }
  /**
     * The cache triage queue.
     */
  public final PriorityBlockingQueue cacheQueue = new PriorityBlockingQueue();
  /**
     * The map of waiting requests - if Request allows caching, and multiple requests for same
     * cacheKey come to queue.
     */
  public final HashMap waitingRequests = new HashMap();
  /**
     * Number of network dispatcher slots.
     */
  private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;
  public final AtomicInteger sequenceGenerator = new AtomicInteger();
  /**
     * The cache implementation for this queue.
     */
  public final Cache cache;
  /**
     * The network interface for processing requests.
     */
  public final Network network;
  /**
     * Response delivery mechanism.
     */
  public final ResponseDelivery responseDelivery;
  /**
     * The cache dispatcher.
     */
  public CacheDispatcher cacheDispatcher;
  /**
     * The network dispatchers.
     */
  public final INetworkDispatcher[] networkDispatchers;
   public final NetworkDispatcherFactory networkDispatcherFactory;

    public final String tag;

  /**
     * Adds a Request to the dispatch queue.
     * @param request The request to service
     */
  public final void add(Request request) {
    request.h = this;
    synchronized(this.currentRequests) {
      this.currentRequests.add(request);
    }
    request.g = this.sequenceGenerator.incrementAndGet();
    if(!request.i) {
      this.networkQueue.add(request);
      return;
    }
    synchronized(this.waitingRequests) {
      String cacheKey = request.p();
      if(this.waitingRequests.containsKey(cacheKey)) {
        Queue waiting = (Queue)this.waitingRequests.get(cacheKey);
        if(waiting == null) {
          waiting = new LinkedList();
        }
        waiting.add(request);
        this.waitingRequests.put(cacheKey, waiting);
      } else {
        this.waitingRequests.put(cacheKey, null);
        this.cacheQueue.add(request);
      }
    }
  }

  public RequestQueue(NoCache cache, Network network, ExecutorDelivery responseDelivery,
                      NetworkDispatcherFactory networkDispatcherFactory){
    this.cache = cache;
    this.network = network;
    this.networkDispatchers = new INetworkDispatcher[DEFAULT_NETWORK_THREAD_POOL_SIZE];
    this.responseDelivery = responseDelivery;
    this.tag = TAG;
    this.networkDispatcherFactory = networkDispatcherFactory;
  }
}
