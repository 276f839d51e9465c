package com.netflix.mediaclient.service.webclient.volley;

import android.content.Context;

import app.deviceauth.ServiceUrlProvider;
import app.logging2.LogFlushTarget;

import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.Response;
import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;
import com.netflix.mediaclient.util.NetworkErrorMapper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A request sent over plain HTTPS: it takes its URL from the endpoints once the Volley agent hands them over, posts
 * its body, and hands the answer's text or the failure's status on.
 */
public abstract class HttpsVolleyRequest<T> extends com.netflix.android.volley.Request<T> implements NetflixDataRequest {
    public final Context context;
    public DeviceAuthAgent deviceAuthAgent;
    public LogFlushTarget logFlushTarget;
    public UserAgent userAgent;

    public HttpsVolleyRequest(Context context) {
        super(1);
        this.context = context;
    }

    /** Hands the endpoints over; the request builds its URL from them. */
    public final void setAccessTokenStore(ServiceUrlProvider endpoints) { prepare(endpoints); }

    public abstract void prepare(ServiceUrlProvider endpoints);

    public abstract Object getQueryParams();

    public abstract String getContentType();

    public abstract byte[] getBodyBytes();

    public abstract void onSuccess(Object result);

    public abstract void onError(NetflixStatus status);

    public String getBodyContentType() { return getContentType(); }

    @Override
    public String d() { return getBodyContentType(); }

    @Override
    public byte[] getBody() { return getBodyBytes(); }

    @Override
    public Map getHeaders() { return new HashMap<String, String>(); }

    @Override
    @SuppressWarnings("unchecked")
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        return new Response<>((T) new String(response.data, StandardCharsets.UTF_8), null);
    }

    @Override
    public void deliverError(VolleyError error) { onError(NetworkErrorMapper.toNetflixStatus(error)); }
}
