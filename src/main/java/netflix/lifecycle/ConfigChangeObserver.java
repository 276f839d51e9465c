package netflix.lifecycle;

/**
 * Hears the app come to the foreground (its first activity started) and go to the background (all its activities
 * stopped). The tracker calls the first pair; each pair hands on to the next, so an observer overrides the pair it
 * knows.
 */
public interface ConfigChangeObserver {
    default void onFirstActivityStarted(ConfigChangeEvent event) {
        onRenewableOn(event);
    }

    default void onAllActivitiesStopped(ConfigChangeEvent event) {
        onRenewableOff(event);
    }

    default void onRenewableOn(ConfigChangeEvent event) {
        onStart(event);
    }

    default void onRenewableOff(ConfigChangeEvent event) {
        onStop(event);
    }

    default void onStart(ConfigChangeEvent event) {
    }

    default void onStop(ConfigChangeEvent event) {
    }
}
