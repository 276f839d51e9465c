/*
 * Handles the outcome of one sent request for its RequestQueueManager. On success it resets the
 * LoggingAgent failure count to 0 and deletes the stored file through scheduleUpload. On failure
 * it only removes the name from pendingIds, which leaves the file on disk so the next scan submits
 * it again.
 */
package app.logging2;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.StringUtils;

import listener.ResultListener;

public class RequestResultCallback implements ResultListener {
    final RequestQueueManager owner;

    static String failedPrefix;

    static String logTag;

    static String removeFailedMessage;

    static String readyPrefix;

    static String removedMessage;

    public static void initMessages(boolean b) {
        if (b) {
            initMessages(false);
        }
        readyPrefix = StringDecoder.decode("");
        failedPrefix = StringDecoder.decode("");
        logTag = StringDecoder.decode("");
        removedMessage = StringDecoder.decode("");
        removeFailedMessage = StringDecoder.decode("");
    }

    static {
        initMessages(false);
    }


    public RequestResultCallback(RequestQueueManager owner,String id) {
        this.owner = owner;
    }

    @Override
    public void onRequestSucceeded(String requestId) {
        if (Log.enabled) Log.debug(logTag, new StringBuilder(readyPrefix).append(requestId).toString());
        ((LoggingAgent) owner.service).failureCount.set(0);
        owner.scheduleUpload(requestId);
    }

    @Override
    public void onRequestFailed(String fileName) {
        if (Log.enabled) Log.error(logTag, new StringBuilder(failedPrefix).append(fileName).toString());
        // An empty name returns before any state changes.
        if (StringUtils.isEmpty(fileName)) return;
        owner.getProvider().getClass();
        Log.debug(logTag, removeFailedMessage);
        // Releases the name so that a later processBatch submits this file again.
        owner.pendingIds.remove(fileName);
        owner.getProvider().getClass();
        Log.debug(logTag, removedMessage);
    }
}
