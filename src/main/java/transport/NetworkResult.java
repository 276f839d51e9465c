package transport;

import java.util.Map;

/** What the server answered to a request sent over MSL: its status, headers and body. */
public final class NetworkResult {
    public final int statusCode;
    public final Map<String, String> headers;
    public final byte[] body;

    public NetworkResult(int statusCode, Map<String, String> headers, byte[] body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }
}
