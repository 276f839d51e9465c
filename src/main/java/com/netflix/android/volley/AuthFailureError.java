package com.netflix.android.volley;

/** The server refused the request's credentials, or they could not be built. */
public class AuthFailureError extends VolleyError {
    public AuthFailureError() {}

    public AuthFailureError(NetworkResponse response) { super(response); }
}
