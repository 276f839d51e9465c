package com.netflix.android.volley;

/** The parsed answer of a request, or the error that stopped it. */
public class Response<T> {
    /** The parsed result. */
    public final T a;
    /** The cache entry of the answer. */
    public final Cache.Entry b;
    /** The error, when there is one. */
    public final VolleyError c;

    public Response(T result, Cache.Entry cacheEntry) {
        this.a = result;
        this.b = cacheEntry;
        this.c = null;
    }

    public Response(VolleyError error) {
        this.a = null;
        this.b = null;
        this.c = error;
    }

    public final boolean isSuccess() { return c == null; }
}
