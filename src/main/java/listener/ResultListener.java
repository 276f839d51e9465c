package listener;

/**
 * Hears how the upload of a cached request ended, by the request's key.
 */
public interface ResultListener {
    void onRequestSucceeded(String requestKey);

    void onRequestFailed(String requestKey);
}
