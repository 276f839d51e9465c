/*
 * The base error of the Volley requests, which may carry the network's answer. Every constructor
 * except the one taking a response leaves networkResponse null.
 */
package com.netflix.android.volley;

/** Why a request failed. */
public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError() { this.networkResponse = null; }

    public VolleyError(NetworkResponse response) { this.networkResponse = response; }

    public VolleyError(String message) { super(message); this.networkResponse = null; }

    public VolleyError(Throwable cause) { super(cause); this.networkResponse = null; }

    public VolleyError(String message, Throwable cause) { super(message, cause); this.networkResponse = null; }
}
