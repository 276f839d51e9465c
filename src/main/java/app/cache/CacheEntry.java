package app.cache;

/**
 * A file of a {@link DiskCache}: its name and when it was written.
 */
public final class CacheEntry implements CachedRequest {
    public final String fileName;
    public final long lastModified;
    public final long size;

    public CacheEntry(String fileName, long lastModified, long size) {
        this.fileName = fileName;
        this.lastModified = lastModified;
        this.size = size;
    }
}
