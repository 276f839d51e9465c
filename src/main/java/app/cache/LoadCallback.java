package app.cache;

/**
 * Receives a request read back from a {@link DiskCache}; the body is null when the file could not be read.
 */
public interface LoadCallback {
    void onResponse(String path, String profile, byte[] body, long timestamp);
}
