package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

/** The answer held no result; its message, when there is one, says why. */
public class ParsingException extends VolleyError {
    /** The status such a failure maps to. */
    public static final StatusCode code = StatusCode.PARSE_ERROR;

    public ParsingException() {}

    public ParsingException(String message) { super(message); }
}
