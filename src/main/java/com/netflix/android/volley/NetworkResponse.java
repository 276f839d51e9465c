package com.netflix.android.volley;

import java.util.Map;

/** What the network answered: status, body and headers. */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    /** Whether the server answered 304. */
    public final boolean d;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.d = notModified;
    }
}
