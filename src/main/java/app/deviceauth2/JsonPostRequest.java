/*
 * Builds the HTTP POST for a ProvisionRequest: the URL comes straight from the request, and
 * configureRequest adds one header and a JSON body that holds the request data under a single key.
 */
package app.deviceauth2;

import com.netflix.mediaclient.Log;

import java.io.UnsupportedEncodingException;

import app.drmapi.ProvisionRequest;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPostRequest extends HttpPostTask {
    static {
        initStrings21(false);
    }

    public JsonPostRequest(ProvisionRequest session, ProvisionResponseListener callback) {
        super(session, callback);
        Log.debug(tag, createdMessage);
    }

    @Override
    public final void configureRequest(HttpPost post) {
        post.setHeader(headerName, headerValue);
        JSONObject body = new JSONObject();
        try {
            // new String(byte[]) decodes the data with the platform default charset before it
            // becomes the JSON value.
            body.put(jsonKey, new String(this.session.getData()));
            post.setEntity(new StringEntity(body.toString()));
        } catch (JSONException | UnsupportedEncodingException e) {
            Object[] args = {e};
            Log.errorFormat(tag, errorMessage, args);
        }
    }

    @Override
    public final String getUrl() {
        return this.session.getUrl();
    }

    static String headerName;
    static String jsonKey;
    static String createdMessage;
    static String errorMessage;
    static String headerValue;
    static String tag;

    public static void initStrings21(boolean repeat) {
        if(repeat) {
            initStrings21(false);
        }

        jsonKey = PeriodicScheduler.decryptString("");
        createdMessage = PeriodicScheduler.decryptString("");
        errorMessage = PeriodicScheduler.decryptString("");
        tag = PeriodicScheduler.decryptString("");
        headerValue = PeriodicScheduler.decryptString("");
        headerName = PeriodicScheduler.decryptString("");
    }
}
