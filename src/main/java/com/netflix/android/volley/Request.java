package com.netflix.android.volley;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

/**
 * Base class of all network requests: its method and URL, its retry policy, its place in the queue, how its
 * answer is parsed and how the result or the error is delivered.
 */
public abstract class Request<T> implements Comparable<Request<T>> {
    /** Priority of a request in the queue, lowest first. */
    public enum Priority { a, b, c, d }

    /** Where the answer of a request came from: not known yet, the cache or the network. */
    public enum ResourceLocationType { a, b, c }

    /** The HTTP method: 0 GET, 1 POST. */
    public final int c;
    /** The URL. */
    public String s;
    /** The tag of the traffic statistics. */
    public int t;
    /** Position in the queue. */
    public int g;
    /** The queue this request was added to. */
    public RequestQueue h;
    /** Whether the answer may be cached. */
    public boolean i = true;
    /** Whether the request was cancelled. */
    public boolean j;
    /** Whether a response was delivered. */
    public boolean k;
    /** The retry policy. */
    public RetryPolicy l;
    public ResourceLocationType b = ResourceLocationType.a;

    public Request(int method) {
        this.c = method;
        setRetryPolicy(new DefaultRetryPolicy());
    }

    /** Resolves a redirect target against the current URL. */
    public static String a(String current, String target) {
        return current == null ? target : URI.create(current).resolve(target).toString();
    }

    /** Follows a redirect. */
    public void a(String url) {
        this.s = a(this.s, url);
    }

    /** Prepares a request whose answers are never cached. */
    public final void initRequest() { i = false; }

    public final RetryPolicy getRetryPolicy() { return l; }

    public final void setRetryPolicy(RetryPolicy policy) { this.l = policy; }

    public final boolean q() { return j; }

    public final void cancel() { j = true; }

    /** Leaves the queue and releases the requests waiting for the same cache key. */
    public final void b() {
        RequestQueue queue = h;
        if (queue == null) return;
        synchronized (queue.currentRequests) {
            queue.currentRequests.remove(this);
        }
        if (i) {
            synchronized (queue.waitingRequests) {
                Queue waiting = (Queue) queue.waitingRequests.remove(p());
                if (waiting != null) queue.cacheQueue.addAll(waiting);
            }
        }
    }

    public final int o() { return getTrafficStatsTag(); }

    public int getTrafficStatsTag() { return t; }

    /** The URL, which is also the cache key. */
    public String p() { return s; }

    public Map<String, String> getHeaders() throws AuthFailureError { return new HashMap<>(); }

    public Map<String, String> getParams() throws AuthFailureError { return null; }

    public byte[] getBody() throws AuthFailureError { return null; }

    /** The content type of the body. */
    public String d() { return null; }

    public Priority getPriority() { return Priority.b; }

    public final int getTimeoutMs() { return l.getCurrentTimeout(); }

    public final VolleyError b(VolleyError error) { return parseNetworkError(error); }

    public VolleyError parseNetworkError(VolleyError error) { return error; }

    public final Response<T> a(NetworkResponse response) { return parseNetworkResponse(response); }

    public abstract Response<T> parseNetworkResponse(NetworkResponse response);

    public abstract void deliverResponse(T result);

    public void deliverError(VolleyError error) {
    }

    @Override
    public int compareTo(Request<T> other) {
        Priority left = getPriority(), right = other.getPriority();
        return left == right ? g - other.g : right.ordinal() - left.ordinal();
    }
}
