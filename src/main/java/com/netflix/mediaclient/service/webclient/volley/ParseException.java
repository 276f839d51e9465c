package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.VolleyError;

/** The answer could not be read. */
public class ParseException extends VolleyError {
    public ParseException(Throwable cause) { super(cause); }
}
