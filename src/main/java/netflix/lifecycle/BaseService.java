package netflix.lifecycle;

/**
 * Base of the SDK's background services (the logging queue), which hear from the activity tracker when the app comes
 * to the foreground and goes to the background.
 */
public abstract class BaseService implements ConfigChangeObserver {
}
