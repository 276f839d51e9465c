package com.netflix.android.volley;

/** Performs a request and returns what the server answered. */
public interface Network {
    NetworkResponse a(Request<?> request) throws VolleyError;
}
