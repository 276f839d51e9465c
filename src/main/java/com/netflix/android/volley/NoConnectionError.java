package com.netflix.android.volley;

/** No connection to the server could be made. */
public class NoConnectionError extends VolleyError {
    public NoConnectionError(Throwable cause) { super(cause); }
}
