package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.servicemgr.NetflixDataRequest;

import java.io.IOException;
import java.util.HashMap;

import transport.NetworkResult;

/** A request that is sent over MSL instead of plain HTTP. */
public interface MSLRequest extends NetflixDataRequest {
    /** Sends the request with these HTTP headers and returns the server's answer. */
    NetworkResult createPayload(HashMap<String, Object> headers) throws IOException;
}
