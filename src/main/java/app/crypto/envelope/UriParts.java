package app.crypto.envelope;

import java.util.Map;

/** What a request sent over MSL consists of: path, method, headers, parameters and body. */
public final class UriParts {
    public final String path;
    public final String method;
    public final Map headers;
    public final Map params;
    public final String body;

    public UriParts(String path, String method, Map headers, Map params, String body) {
        this.path = path;
        this.method = method;
        this.headers = headers;
        this.params = params;
        this.body = body;
    }

    @Override
    public String toString() { return method + ' ' + path + ' ' + headers + ' ' + params + ' ' + body; }
}
