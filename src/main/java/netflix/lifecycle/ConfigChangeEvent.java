package netflix.lifecycle;

/** The app's activities starting and stopping, as {@link ActivityLifecycleTracker} reports them. */
public interface ConfigChangeEvent {
}
