package app.auth2;

import app.message.MessageCodec;
import app.sync.SyncJob;
import msl.header.RequestBody;

import java.net.URL;

/** What a request needs from the MSL client to be sent: endpoint, message, timeouts and the MSL machinery. */
public interface NetworkBackend {
    URL toUrl(Object handler, String urlString);

    RequestBody buildRequest(byte[] data, String method, SyncJob job, Boolean connectionInfo, boolean isBulk);

    int getConnectTimeout();

    int getReadTimeout();

    MessageCodec getMslControl();

    SessionContext getMslContext();
}
