package app.message;

import app.request.StringDecoder;
import msl.header.RequestBody;
import transport.ConnectionConfig;
import transport.NetworkResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the MSL protocol core's message control (the maker's library, which no registry serves): it carries a
 * message to the server and the server's answer back. The message's data goes as the body of an HTTP POST to the
 * call's endpoint, with the call's headers and timeouts; the answer is the response's status, headers and body. It
 * does no MSL framing, entity or user authentication, key exchange or encryption.
 */
public final class MessageCodec {
    public final MessageEncoder encoder;
    public final StringDecoder errors;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public MessageCodec(MessageEncoder encoder, StringDecoder errors) {
        this.encoder = encoder;
        this.errors = errors;
    }

    public Future<NetworkResult> request(Object context, final RequestBody body, final ConnectionConfig config) {
        return executor.submit(() -> send(body, config));
    }

    static NetworkResult send(RequestBody body, ConnectionConfig config) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) config.url.openConnection();
        try {
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (config.headers != null) {
                for (Object entry : config.headers.entrySet()) {
                    Map.Entry header = (Map.Entry) entry;
                    if (header.getKey() != null && header.getValue() != null) {
                        connection.setRequestProperty(header.getKey().toString(), header.getValue().toString());
                    }
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.data);
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) != -1; ) data.write(buffer, 0, n);
                }
            }
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) headers.put(header.getKey(), header.getValue().get(0));
            }
            return new NetworkResult(status, headers, data.toByteArray());
        } finally {
            connection.disconnect();
        }
    }
}
