/*
 * Forwards each MediaDrm event to the callback without the MediaDrm argument, so the callback gets
 * only the session id, event type, extra value and data.
 */
package app.drm;

import android.media.MediaDrm;

/** Passes the MediaDrm's events on to a callback. */
final class DrmEventListener implements MediaDrm.OnEventListener {
    final DrmPlugin drmPlugin;
    private final app.drmapi.DrmEventCallback callback;

    DrmEventListener(DrmPlugin drmPlugin, app.drmapi.DrmEventCallback callback) {
        this.drmPlugin = drmPlugin;
        this.callback = callback;
    }

    @Override
    public void onEvent(MediaDrm md, byte[] sessionId, int event, int extra, byte[] data) {
        callback.onEvent(sessionId, event, extra, data);
    }
}
