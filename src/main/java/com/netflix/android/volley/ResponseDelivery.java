package com.netflix.android.volley;

/** Hands results and errors back to the requests. */
public interface ResponseDelivery {
    void a(Request<?> request, Response<?> response);

    void a(Request<?> request, VolleyError error);
}
