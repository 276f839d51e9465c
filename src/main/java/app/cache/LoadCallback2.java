package app.cache;

/**
 * Receives the requests a scan of a {@link DiskCache} found.
 */
public interface LoadCallback2 {
    void onLoaded(CachedRequest[] batch);
}
