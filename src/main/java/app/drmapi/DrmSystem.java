package app.drmapi;

/** A DRM system that can be released. */
public interface DrmSystem extends AutoCloseable {
    @Override
    void close();
}
