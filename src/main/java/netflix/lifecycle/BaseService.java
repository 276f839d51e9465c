package netflix.lifecycle;

/** Base of the SDK's background services (the logging queue). */
public abstract class BaseService {
}
