package session;

/**
 * The logging requests' override: when set, client logs go over HTTPS to the override endpoint instead of over MSL.
 */
public final class LoggingEndpointOverride {
    public static boolean overrideEnabled;

    private LoggingEndpointOverride() {
    }
}
