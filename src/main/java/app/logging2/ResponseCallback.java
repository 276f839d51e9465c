/*
 * Receives the stored contents of one cached request and sends them. A non-empty body has its
 * timestamp refreshed by parseResponse, is built into a request with RequestResultCallback as its
 * listener, and is queued on the owner's data source. An empty body or any exception leads to
 * scheduleUpload, which deletes the file, so a bad entry is dropped instead of retried. An owner
 * that is not a BackgroundEventSender also takes this path.
 */
package app.logging2;

import app.cache.LoadCallback;
import app.volley.VolleyRequestAgent;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;

class ResponseCallback implements LoadCallback {
    final RequestQueueManager owner;

    final String requestId;

    static String errorTag;

    static String errorMessage;

    static String emptyResponseMessage;

    static String doneMessage;

    static String logTag;

    static String startedMessage;

    static String profileMessage;

    public static void initMessages(boolean b) {
        if (b) {
            initMessages(false);
        }
        doneMessage = StringDecoder.decode("");
        errorMessage = StringDecoder.decode("");
        startedMessage = StringDecoder.decode("");
        profileMessage = StringDecoder.decode("");
        errorTag = StringDecoder.decode("");
        emptyResponseMessage = StringDecoder.decode("");
        logTag = StringDecoder.decode("");
    }

    static {
        initMessages(false);
    }


    @Override
    public void onResponse(String path, String profile, byte[] body, long timestamp) {
        // Both null and zero-length bodies take the else branch.
        if ((body != null) && (body.length >= 1)) {
            try {
                String json = RequestQueueManager.parseResponse(owner, body);
                RequestQueueManager manager = this.owner;
                String id = requestId;
                RequestResultCallback callback = new RequestResultCallback(manager, json);
                BackgroundEventSender uploader = (BackgroundEventSender) manager;
                Log.debug(logTag, startedMessage);
                // A stored entry without a profile is sent under whichever profile is current at
                // send time.
                if (profile == null) {
                    Log.debug(logTag, profileMessage);
                    profile = uploader.userAgent.getCurrentProfileGuid();
                }
                NetflixDataRequest request = uploader.volleyQueue.createRequest(uploader.context, profile, id, json, null, callback);
                ((VolleyRequestAgent) uploader.dataSource).enqueueRequest(request);
                Log.debug(logTag, doneMessage);
            } catch (Throwable e) {
                // Catches Throwable, so errors from parsing, casting or enqueueing all end with
                // the file deleted.
                Log.errorFormat(errorTag, errorMessage, e);
                this.owner.scheduleUpload(requestId);
            }
        } else {
            Log.error(errorTag, emptyResponseMessage);
            this.owner.scheduleUpload(requestId);
        }
    }

    public ResponseCallback(RequestQueueManager owner,String requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }
}
