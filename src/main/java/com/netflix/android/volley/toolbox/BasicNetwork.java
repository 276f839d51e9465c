/*
 * Sends a request over HttpURLConnection and turns the reply into a NetworkResponse or a
 * VolleyError. a() calls perform() in a loop. When an attempt times out and c is set, it hands the
 * error to the request's retry policy and tries again. perform() writes the headers and any body,
 * then reads the reply through a ControlledInputStream.
 */
package com.netflix.android.volley.toolbox;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Network;
import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.NoConnectionError;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.ServerError;
import com.netflix.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Performs requests over HTTP(S) and tries timed-out attempts again as the request's retry policy allows. */
public class BasicNetwork implements Network {
    /** Whether timed-out attempts are tried again. */
    public static boolean c;

    @Override
    public NetworkResponse a(Request<?> request) throws VolleyError {
        while (true) {
            // SocketTimeoutException is an IOException, so its catch must stay first or timeouts
            // would become NoConnectionError. AuthFailureError and ServerError from perform() are
            // not caught here and end the loop at once.
            try {
                return perform(request);
            } catch (SocketTimeoutException e) {
                VolleyError error = new VolleyError(e);
                if (!c) throw error;
                // The loop goes on only if retry() returns normally; an exception thrown by it
                // ends a().
                request.getRetryPolicy().retry(error);
            } catch (IOException e) {
                throw new NoConnectionError(e);
            }
        }
    }

    /** Opens the connection; a subclass may set up its transport here. */
    public HttpURLConnection open(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    public final NetworkResponse perform(Request<?> request) throws IOException, VolleyError {
        HttpURLConnection connection = open(new URL(request.p()));
        try {
            connection.setConnectTimeout(request.getTimeoutMs());
            connection.setReadTimeout(request.getTimeoutMs());
            // Any nonzero c sends POST.
            connection.setRequestMethod(request.c == 0 ? "GET" : "POST");
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getBody();
            if (body != null) {
                // Must be set before getOutputStream, and is set only when there is a body.
                connection.setDoOutput(true);
                if (request.d() != null) connection.setRequestProperty("Content-Type", request.d());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            // Replies of 400 and above carry their body on the error stream, which may be null,
            // hence the check below.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = new ControlledInputStream(in)) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer, 0, buffer.length)) != -1; ) data.write(buffer, 0, n);
                }
            }
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection lists the status line under a null key, which is skipped here;
                // a repeated header keeps only its first value.
                if (header.getKey() != null) headers.put(header.getKey(), header.getValue().get(0));
            }
            NetworkResponse response = new NetworkResponse(status, data.toByteArray(), headers, status == 304);
            // This is checked before the range test, so 401 gives AuthFailureError. A 304 reply,
            // though flagged true above, still throws ServerError because 304 > 299.
            if (status == 401 || status == 403) throw new AuthFailureError(response);
            if (status < 200 || status > 299) throw new ServerError(response);
            return response;
        } finally {
            // Also runs when a throw above ends the call.
            connection.disconnect();
        }
    }
}
