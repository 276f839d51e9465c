/*
 * Delivers logging envelopes off the main thread. The two public entry methods read the current
 * profile guid on the caller's thread and post deliverEnvelope to a private HandlerThread. That
 * method serializes the envelope to JSON, records a signed id, builds a data request through
 * volleyQueue and hands it to the DataSource agent. The constructor refreshes the connection
 * context and starts the thread, so mHandler exists before any envelope can be posted. Delivery
 * failures are logged and swallowed; an out-of-memory error also requests a GC and logs an
 * ExceptionOccurred event.
 */
package app.logging2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.netflix.cl.EventSender;
import com.netflix.cl.Logger;
import com.netflix.cl.model.envelope.LoggingEnvelope;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;
import com.netflix.mediaclient.util.StringUtils;

import app.agent.AgentContainer;
import app.agent.AgentServices;
import app.volley.DataSource;
import app.volley.VolleyRequestAgent;

import java.util.HashMap;
import java.util.Map;

public final class BackgroundEventSender extends RequestQueueManager implements EventSender {

    /**
     * Bound to the background thread's looper, so posted deliveries run one at a time in post
     * order.
     */
    public final Handler mHandler;
    /**
     * Found once at construction and cast to VolleyRequestAgent on every send.
     */
    public final DataSource dataSource;
    public final EnvelopeBuffer envelopeBuffer = new EnvelopeBuffer();
    public final ConnectivityContext connectivityHelper = new ConnectivityContext();

    /**
     * These static strings are set at class load by initEventStrings and serve as log tags,
     * messages, the thread name and the extras key.
     */
    static String errorSource;
    static String profileDebugFormat;
    static String errorTag;
    static String logTag4;
    static String enqueuedMessage;
    static String handlerThreadName;
    static String outOfMemoryMessage;
    static String sendingMessage;
    static String buildingRequestMessage;
    static String profileCheckMessage;
    static String mainThreadMessage;
    static String profileGuidKey;
    static String jsonLogMessage;
    static String fetchingProfileMessage;
    static String sendFailedMessage;
    static String errorMessage;

    static {
        initEventStrings(false);
    }

    public BackgroundEventSender(Context context, AgentContainer container) {
        super(context, container);
        ConnectivityContext.updateConnectivityContext(context);
        // Envelopes are delivered from this background thread.
        final HandlerThread thread = new HandlerThread(handlerThreadName);
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not alive.
        thread.start();
        mHandler = new Handler(thread.getLooper());
        // Assumes the container also implements AgentServices; otherwise this cast throws
        // ClassCastException.
        dataSource = (DataSource) ((AgentServices) container).findAgent(DataSource.class);
    }

    /**
     * A non-empty currentProfile is sent as a one-entry extras map under profileGuidKey; a null or
     * empty one gives null extras, the same as enqueueEnvelope.
     */
    public final void sendEnvelopeWithProfile(final LoggingEnvelope envelope, final String currentProfile) {
        final String guid = this.userAgent.getCurrentProfileGuid();
        if (Log.enabled) Log.debugFormat(logTag4, profileDebugFormat, envelope.getNumberOfEvents(), guid);
        HashMap<String, String> extras = null;
        if (!StringUtils.isEmpty(currentProfile)) {
            extras = new HashMap();
            extras.put(profileGuidKey, currentProfile);
        }
        // extras is assigned twice, so it is not effectively final; the lambda needs this copy.
        Map extra2 = extras;
        mHandler.post(() -> deliverEnvelope(envelope, guid, extra2));
    }

    public final void enqueueEnvelope(LoggingEnvelope envelope) {
        final String guid = this.userAgent.getCurrentProfileGuid();
        if (Log.enabled) Log.debugFormat(logTag4, profileDebugFormat, envelope.getNumberOfEvents(), guid);
        mHandler.post(() -> deliverEnvelope(envelope, guid, null));
    }

    /**
     * Runs on the handler thread when posted, but any non-main thread may call it directly; the
     * main thread is rejected with IllegalStateException.
     */
    public final void deliverEnvelope(LoggingEnvelope envelope, final String guid, Map extra){
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(mainThreadMessage);
        }
        if (Log.enabled) {
            // The second argument is always true here, because the main-thread case has already
            // thrown.
            Log.debugFormat(logTag4, sendingMessage, envelope.getNumberOfEvents(), !(Looper.myLooper() == Looper.getMainLooper()));
        }
        try {
            final String json = envelope.toJSONObject().toString();
            if (Log.enabled) {
                Log.verbose(logTag4, jsonLogMessage);
                Log.verboseChunked(logTag4, json);
            }
            // signPayload may return null; only non-null ids are tracked in pendingIds.
            final String id = signPayload(json);
            if (id != null) {
                pendingIds.add(id);
            }
            Log.debug(logTag4, buildingRequestMessage);
            RequestResultCallback callback = new RequestResultCallback(this, json);
            Log.debug(logTag4, profileCheckMessage);
            if (guid == null) {
                Log.debug(logTag4, fetchingProfileMessage);
            }
            // A null guid falls back to the profile current at delivery time, which can differ
            // from the profile current when the envelope was posted.
            NetflixDataRequest request = volleyQueue.createRequest(context, guid != null ? guid : userAgent.getCurrentProfileGuid(), id, json, extra, callback);
            ((VolleyRequestAgent)dataSource).enqueueRequest(request);
            Log.debug(logTag4, enqueuedMessage);
        } catch (OutOfMemoryError e) {
            Log.errorWithThrowable(logTag4, outOfMemoryMessage, e);
            System.gc();
            try {
                com.netflix.cl.model.Error err = ExtCLUtils.toError(errorSource, (String)null, e);
                if (err != null) {
                    Logger.INSTANCE.logEvent(new ExceptionOccurred(false, err.toJSONObject().toString()));
                }
            } catch (Throwable ex){
                Log.errorWithThrowable(errorTag, errorMessage, ex);
            }
        } catch (Throwable e) {
            Log.errorWithThrowable(logTag4, sendFailedMessage, e);
        }
    }

    /**
     * Called with false from the static initializer; with true it first runs itself with false and
     * then assigns every field again.
     */
    public static void initEventStrings(boolean should_init_chained) {
        if (should_init_chained) {
            initEventStrings(false);
        }
        errorTag = StringDecoder.decode("");
        logTag4 = StringDecoder.decode("");
        profileCheckMessage = StringDecoder.decode("");
        enqueuedMessage = StringDecoder.decode("");
        outOfMemoryMessage = StringDecoder.decode("");
        mainThreadMessage = StringDecoder.decode("");
        fetchingProfileMessage = StringDecoder.decode("");
        profileDebugFormat = StringDecoder.decode("");
        sendingMessage = StringDecoder.decode("");
        profileGuidKey = StringDecoder.decode("");
        handlerThreadName = StringDecoder.decode("");
        jsonLogMessage = StringDecoder.decode("");
        sendFailedMessage = StringDecoder.decode("");
        buildingRequestMessage = StringDecoder.decode("");
        errorMessage = StringDecoder.decode("");
        errorSource = StringDecoder.decode("");
    }
}
