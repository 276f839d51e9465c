package netflix.lifecycle;

/** A service that hears the app come to the foreground and go to the background, once added to the tracker. */
public abstract class LifecycleListener implements ConfigChangeObserver {
}
