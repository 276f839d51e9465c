package app.agent;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;

/**
 * Hears the end of the platform's start: the user agent once it succeeded, else the status. The platform calls
 * the first pair; each pair hands on to the next, so a listener overrides the pair it knows.
 */
public interface PlatformListener {
    default void onUserAgentReady(UserAgent userAgent) {
        onUserAgent(userAgent);
    }

    default void onStatusChanged(Status status) {
        onStatus(status);
    }

    default void onUserAgent(UserAgent userAgent) {
        onUserAgentAvailable(userAgent);
    }

    default void onStatus(Status status) {
        updateStatus(status);
    }

    default void onUserAgentAvailable(UserAgent userAgent) {
    }

    default void updateStatus(Status status) {
        onFailure(status);
    }

    default void onFailure(Status status) {
    }
}
