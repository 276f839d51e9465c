package transport;

import app.auth2.NetworkCall;

import java.io.IOException;

/** Waits for a call sent over MSL and returns the server's answer. */
public interface RequestExecutor {
    NetworkResult execute(NetworkCall call) throws IOException;
}
