package transport;

import java.net.URL;
import java.util.List;
import java.util.Map;

/** Where and how a message is sent: timeouts, endpoint, HTTP headers, the request's type and its extra parts. */
public final class ConnectionConfig {
    public final int connectTimeout;
    public final int readTimeout;
    public final URL url;
    public final Map headers;
    public final Object requestType;
    public final List parts;

    public ConnectionConfig(int connectTimeout, int readTimeout, URL url, Map headers, Object requestType, List parts) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.url = url;
        this.headers = headers;
        this.requestType = requestType;
        this.parts = parts;
    }
}
