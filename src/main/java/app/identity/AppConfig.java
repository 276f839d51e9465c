package app.identity;

import java.util.Map;

/** The MSL client's host: its crypto sessions and where it reports its errors. */
public interface AppConfig {
    Object getDefaultSession();

    Object getSession(String name);

    void reportError(String message, Throwable cause, Map<?, ?> extra);
}
