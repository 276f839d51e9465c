package app.volley;

import android.content.Context;

import app.cache.CacheStorage;

import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.VolleyError;
import com.netflix.android.volley.toolbox.BasicNetwork;
import com.netflix.mediaclient.service.msl.MSLRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import transport.NetworkResult;

/** The Volley agent's network: requests sent over MSL go through their MSL client, the others over HTTP(S). */
public final class VolleyNetwork extends BasicNetwork {
    public final Context context;
    public final CacheStorage stack;

    public VolleyNetwork(Context context, CacheStorage stack) {
        this.context = context;
        this.stack = stack;
    }

    /** Holder of the hidden strings that the Volley agent reads through it: hands its argument back as it is. */
    public static String decode(String s) { return s; }

    @Override
    public HttpURLConnection open(URL url) throws IOException { return stack.open(url); }

    @Override
    public NetworkResponse a(Request<?> request) throws VolleyError {
        if (!(request instanceof MSLRequest)) return super.a(request);
        NetworkResult result;
        try {
            result = ((MSLRequest) request).createPayload(new HashMap<String, Object>());
        } catch (IOException e) {
            throw new VolleyError(e);
        }
        if (result == null) throw new VolleyError(request.p());
        return new NetworkResponse(result.statusCode, result.body, result.headers, false);
    }
}
