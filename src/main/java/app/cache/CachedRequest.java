package app.cache;

/**
 * A request kept in a {@link DiskCache} for a later upload.
 */
public interface CachedRequest {
}
