package app.drmapi;

/** Hears the DRM's events. */
public interface DrmEventCallback {
    void onEvent(byte[] sessionId, int event, int extra, byte[] data);
}
