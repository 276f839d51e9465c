package app.drmapi;

/** A key request of the DRM. */
public interface KeyRequest {
    byte[] getData();
}
