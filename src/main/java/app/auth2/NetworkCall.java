package app.auth2;

import java.util.concurrent.Future;

import transport.ConnectionConfig;
import transport.NetworkResult;

/** A message on its way: where it goes and the answer to come. */
public final class NetworkCall {
    public ConnectionConfig config;
    public Future<NetworkResult> future;
}
