/*
 * Runs one HTTP POST on an AsyncTask background thread and hands the response body to a
 * ProvisionResponseListener. Subclasses supply the URL and can add headers or a body in
 * configureRequest before the request is sent. A 200 reply yields the body bytes. A 400 reply
 * calls onUnauthorized and nothing else. Any other status, or an I/O failure, yields null, and
 * null is still passed to onResponse. The log texts are static fields, filled by the static
 * initializer before any task runs.
 */
package app.deviceauth2;

import android.os.AsyncTask;

import com.netflix.mediaclient.Log;

import app.drmapi.ProvisionRequest;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public abstract class HttpPostTask extends AsyncTask<Void, Void, byte[]> {

    /**
     * The connection must be set up within 5000 ms and each read must get data within 3000 ms, or
     * a timeout exception ends the request.
     */
    public final int connectTimeoutMs = 5000;
    public final int socketTimeoutMs = 3000;

    public final ProvisionRequest session;
    public final ProvisionResponseListener callback;
    static String statusPrefix;
    static String badRequestPrefix;
    static String logTag;
    static String requestLinePrefix;
    static String connectTimeoutMsg;
    static String socketTimeoutMsg;
    static String protocolErrorMsg;
    static String ioErrorMsg;
    static String responseSizePrefix;
    static String noResponseMsg;

    static {
        initStrings(false);
    }

    public HttpPostTask(ProvisionRequest session, ProvisionResponseListener callback) {
        this.session = session;
        this.callback = callback;
    }

    /**
     * With includeGlobals true, the method calls itself with false and then assigns the same
     * fields again, so both modes leave the same values.
     */
    public static void initStrings(boolean includeGlobals) {
        if(includeGlobals) {
            initStrings(false);
        }
        noResponseMsg = PeriodicScheduler.decryptString("");
        protocolErrorMsg = PeriodicScheduler.decryptString("");
        logTag = PeriodicScheduler.decryptString("");
        requestLinePrefix = PeriodicScheduler.decryptString("");
        statusPrefix = PeriodicScheduler.decryptString("");
        ioErrorMsg = PeriodicScheduler.decryptString("");
        responseSizePrefix = PeriodicScheduler.decryptString("");
        connectTimeoutMsg = PeriodicScheduler.decryptString("");
        socketTimeoutMsg = PeriodicScheduler.decryptString("");
        badRequestPrefix = PeriodicScheduler.decryptString("");
    }

    public abstract String getUrl();

    public abstract void configureRequest(HttpPost post);

    @Override
    public byte[] doInBackground(Void[] params) {
        String statusMsg = HttpPostTask.statusPrefix;
        String badRequestMsg = HttpPostTask.badRequestPrefix;
        byte[] buffer = null;
        HttpClient client = new DefaultHttpClient();
        HttpPost request = new HttpPost(getUrl());
        // configureRequest runs after the URL is set but before the timeouts are applied and the
        // request is executed.
        configureRequest(request);
        HttpParams httpParams = client.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, this.connectTimeoutMs);
        HttpConnectionParams.setSoTimeout(httpParams, this.socketTimeoutMs);
        if (Log.isEnabled()) {
            Log.debug(logTag, new StringBuilder(requestLinePrefix)
                    .append(request.getRequestLine()).toString());
        }
        try {
            HttpResponse httpResponse = client.execute(request);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            // Only 200 counts as success. A reply such as 302 or 500 is only logged here and
            // leaves buffer null.
            if (statusCode == HttpStatus.SC_OK) {
                buffer = EntityUtils.toByteArray(httpResponse.getEntity());
            } else if (statusCode == HttpStatus.SC_BAD_REQUEST) {
                if (Log.isEnabled()) {
                    Log.debug(logTag, new StringBuilder(badRequestMsg).append(statusCode).toString());
                }
                // A 400 returns early, so onResponse is not called for it and the listener hears
                // only onUnauthorized.
                if (callback != null) {
                    callback.onUnauthorized();
                }
                return buffer;
            } else if (Log.isEnabled()) {
                Log.debug(logTag, new StringBuilder(statusMsg).append(statusCode).toString());
            }
        } catch (ConnectTimeoutException ex) {
            Log.errorFormat(logTag, connectTimeoutMsg, ex);
        } catch (SocketTimeoutException ex) {
            Log.errorFormat(logTag, socketTimeoutMsg, ex);
        } catch (ClientProtocolException ex) {
            Log.errorFormat(logTag, protocolErrorMsg, ex);
        } catch (IOException ex) {
            Log.errorFormat(logTag, ioErrorMsg, ex);
        }
        if (buffer != null) {
            Log.debug(logTag, new StringBuilder(responseSizePrefix).append(buffer.length).toString());
        } else {
            Log.error(logTag, noResponseMsg);
        }
        // Called on the background thread inside doInBackground, with null for every failure
        // except 400, so listeners must handle null.
        if (callback != null) {
            callback.onResponse(buffer);
        }
        return buffer;
    }

}
