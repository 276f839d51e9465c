/*
 * Queues cached log payloads from a disk store for sending, and removes them once sent or too old.
 * loadCache, also run through flushTask, scans the store under its lock and passes the entries to
 * processBatch. processBatch skips names already in pendingIds, deletes stale entries and submits
 * the rest to the executor as uploadRequest calls. ResponseCallback then sends each file, and both
 * success and error end in deleteRequest through scheduleUpload. The constructor does not set
 * executor or store, so both must be assigned before any of this runs.
 */
package app.logging2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.agent.AgentProvider;
import app.agent.AgentServices;
import app.cache.CacheEntry;
import app.cache.CachedRequest;
import app.cache.DiskCache;
import app.cache.LoadCallback2;
import app.core2.Agent2;
import app.deviceauth.StorageProvider;
import netflix.lifecycle.ActivityLifecycleTracker;
import netflix.lifecycle.BaseService;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.logging.client.volley.LoggingRequestFactory;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.PrefsStore;
import com.netflix.mediaclient.util.StringDecoder3;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.ThreadUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestQueueManager extends BaseService {
    public ScheduledExecutorService executor;

    public final ActivityLifecycleTracker backend;

    public final Context context;

    public DiskCache store;

    public final LoggingRequestFactory volleyQueue;

    public final Runnable flushTask = this::loadCache;

    public final UserAgent userAgent;

    public final LogFlushTarget service;

    /**
     * File names whose upload is in flight. A name is added just before its upload is submitted
     * and removed by deleteRequest or by RequestResultCallback on failure, so a rescan in between
     * skips it.
     */
    public final List pendingIds = Collections.synchronizedList(new ArrayList());

    public long lastRunTime;

    static String timestampKey;

    static String lastRunKey;

    static String checkingMessage;

    static String expiryTag;

    static String removeFailedMessage;

    static String noBatchMessage;

    static String scanMessage;

    static String cacheTag;

    static String mainThreadError;

    static String cacheSizeMessage;

    static String missingTimestampMessage;

    static String charset;

    static String uploadPrefix;

    static String expiredMessage;

    static String noRequestsMessage;

    static String agePrefix;

    static String ageSeparator;

    static String mkdirFailedPrefix;

    static String duplicateMessage;

    static String ageSuffix;

    static String logTag;

    static String encryptFailedMessage;

    static String batchCountPrefix;

    static String countSuffix;

    /**
     * Passing true runs the assignments twice; the static block passes false, so they run once
     * when the class loads.
     */
    public static void initMessages(boolean b) {
        if (b) {
            initMessages(false);
        }
        uploadPrefix = StringDecoder.decode("");
        charset = StringDecoder.decode("");
        missingTimestampMessage = StringDecoder.decode("");
        scanMessage = StringDecoder.decode("");
        cacheTag = StringDecoder.decode("");
        noBatchMessage = StringDecoder.decode("");
        countSuffix = StringDecoder.decode("");
        duplicateMessage = StringDecoder.decode("");
        mkdirFailedPrefix = StringDecoder.decode("");
        mainThreadError = StringDecoder.decode("");
        batchCountPrefix = StringDecoder.decode("");
        timestampKey = StringDecoder.decode("");
        checkingMessage = StringDecoder.decode("");
        expiryTag = StringDecoder.decode("");
        agePrefix = StringDecoder.decode("");
        ageSuffix = StringDecoder.decode("");
        noRequestsMessage = StringDecoder.decode("");
        lastRunKey = StringDecoder.decode("");
        logTag = StringDecoder.decode("");
        cacheSizeMessage = StringDecoder.decode("");
        ageSeparator = StringDecoder.decode("");
        expiredMessage = StringDecoder.decode("");
        removeFailedMessage = StringDecoder.decode("");
        encryptFailedMessage = StringDecoder.decode("");
    }

    static {
        initMessages(false);
    }


    /**
     * Decodes the body with charset and requires the JSON object to already hold the timestamp
     * field. It overwrites that field with the current time in ms and returns the new text. A body
     * without the field throws IllegalStateException.
     */
    public static String parseResponse(RequestQueueManager owner,byte[] body) throws UnsupportedEncodingException, JSONException {
        String value = new String(body, charset);
        owner.getProvider().getClass();
        JSONObject json = new JSONObject(value);
        if (!json.has(timestampKey)) {
            Log.error(logTag, missingTimestampMessage);
            throw new IllegalStateException(missingTimestampMessage);
        }
        long now = System.currentTimeMillis();
        json.put(timestampKey, now);
        return json.toString();
    }

    public final StorageProvider getProvider() {
        return ((LoggingAgent) service).buffer;
    }

    /**
     * Stores the text, encoded with charset, under a key built from the current time in ms and the
     * current profile. It holds the store's monitor while writing, as loadCache does while
     * scanning. Any failure is logged and yields null.
     */
    public final String signPayload(String text) {
        try {
            String profile = userAgent.getCurrentProfileGuid();
            String hash;
            DiskCache store = this.store;
            String timestamp = String.valueOf(System.currentTimeMillis());
            byte[] body = text.getBytes(charset);
            synchronized (store) {
                hash = store.put(timestamp, body, profile);
            }
            return hash;
        } catch (Throwable throwable) {
            Log.errorFormat(logTag, encryptFailedMessage, throwable);
        }
        return null;
    }

    /**
     * Each entry is skipped as pending, deleted as expired, or marked pending and uploaded on the
     * executor. This runs inside loadCache's lock on the store, so only the submission happens
     * here. A null or empty array returns before lastRunTime is updated.
     */
    public final void processBatch(CachedRequest[] requests) {
        if ((requests == null) || (requests.length < 1)) {
            Log.debug(logTag, noRequestsMessage);
            return;
        }
        if (Log.enabled) {
            Log.debug(logTag, new StringBuilder(batchCountPrefix).append(requests.length).append(countSuffix).toString());
        }
        this.getProvider().getClass();
        // Cached requests older than 72 hours are dropped instead of uploaded.
        long maxAge = 72 * 3600000L;
        this.getProvider().getClass();
        int j = requests.length;
        for (int i = 0; i < j; i++) {
            CacheEntry entry = (CacheEntry) requests[i];
            String path = entry.fileName;
            Log.debug(logTag, checkingMessage);
            if (this.pendingIds.contains(path)) {
                Log.warnFormat(logTag, duplicateMessage, path);
                continue;
            }
            int mode = StringDecoder3.mode;
            long modified = System.currentTimeMillis();
            long last = entry.lastModified;
            long deadline;
            deadline = last + maxAge;
            // Example: a lastModified of 1,000,000 plus a maxAge of 259,200,000 gives a deadline
            // of 260,200,000, and any current time at or past that counts as expired. The logged
            // age uses integer division, so 71.9 hours prints as 71.
            if (modified >= deadline) {
                if (Log.enabled) {
                    Log.debug(expiryTag, new StringBuilder(agePrefix).append((System.currentTimeMillis() - entry.lastModified) / 3600000L).append(ageSeparator).append(maxAge / 3600000L).append(ageSuffix).toString());
                }
                Log.warnFormat(logTag, expiredMessage, path);
                // scheduleUpload runs deleteRequest, so the stale file is removed without being
                // sent.
                this.scheduleUpload(path);
                continue;
            }
            // Marking the name before submitting keeps a rescan that starts before the task runs
            // from submitting it twice.
            this.pendingIds.add(path);
            this.executor.execute(() -> {
                this.uploadRequest(path);
            });
        }
        // Recorded even when every entry was skipped or expired; the lock keeps the field and the
        // stored preference updated together.
        synchronized (this) {
            this.lastRunTime = System.currentTimeMillis();
            PrefsStore.putLong(this.context, lastRunKey, this.lastRunTime);
        }
    }

    /**
     * A missing directory is created, with a failure only logged, and reported as a null batch,
     * which the callback ignores. Otherwise the entries rebuilt by scanDirectory are copied to an
     * array and processed before the lock is released.
     */
    public final void loadCache() {
        Log.debug(logTag, scanMessage);
        LoadCallback2 callback = (batch) -> {
            if ((batch == null) || (batch.length <= 0)) {
                Log.debug(logTag, noBatchMessage);
                return;
            }
            this.processBatch(batch);
        };
        DiskCache store = this.store;
        synchronized (store) {
            if (!store.directory.exists()) {
                if (!store.directory.mkdirs()) {
                    Log.error(cacheTag, new StringBuilder(mkdirFailedPrefix).append(store.directory.getAbsolutePath()).toString());
                }
                callback.onLoaded((CachedRequest[]) null);
                return;
            }
            store.totalSize = 0L;
            store.scanDirectory(store.directory);
            if (Log.enabled)
                Log.debugFormat(cacheTag, cacheSizeMessage, Integer.valueOf(store.entries.size()), Long.valueOf(store.totalSize));
            callback.onLoaded((CachedRequest[]) store.entries.values().toArray(new CachedRequest[store.entries.values().size()]));
        }
    }

    /**
     * Runs on the executor; the stored contents for requestId go to ResponseCallback.
     */
    public final void uploadRequest(String requestId) {
        if (Log.enabled) Log.debug(logTag, new StringBuilder(uploadPrefix).append(requestId).toString());
        this.store.read(requestId, new ResponseCallback(this, requestId));
    }

    /**
     * Removes the name from pendingIds before removing the stored file. Both steps share one try,
     * so if the file removal fails it is only logged, and the name is already out of pendingIds.
     */
    public final void deleteRequest(String name) {
        Handler mainHandler = ThreadUtils.mainHandler;
        // Callers on the main looper get IllegalStateException; scheduleUpload reaches this method
        // through the executor.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(mainThreadError);
        }
        try {
            this.pendingIds.remove(name);
            this.store.remove(name);
        } catch (Throwable throwable) {
            Log.errorFormat(logTag, removeFailedMessage, throwable);
        }
    }

    public RequestQueueManager(Context context,AgentProvider agentProvider) {
        this.service = (LogFlushTarget) ((AgentServices) agentProvider).findAgent(LogFlushTarget.class);
        this.userAgent = (UserAgent) ((AgentServices) agentProvider).findAgent(UserAgent.class);
        this.context = context;
        this.volleyQueue = new LoggingRequestFactory((Agent2) ((AgentServices) agentProvider).findAgent(Agent2.class), this.userAgent);
        // Restored from preferences, or 0 when nothing was stored.
        this.lastRunTime = PrefsStore.getLong2(context, lastRunKey, 0L);
        this.backend = ((AgentServices) agentProvider).getStorage();
    }

    /**
     * Null or empty ids are ignored.
     */
    public final void scheduleUpload(String requestId) {
        if (StringUtils.isEmpty(requestId)) return;
        this.executor.execute(() -> {
            this.deleteRequest(requestId);
        });
    }
}
