/*
 * Blocks on a NetworkCall's future and turns failures of the wait into IOException, so callers
 * handle a single checked exception type.
 */
package transport;

import app.auth2.NetworkBackend;
import app.auth2.NetworkCall;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Waits for the call's answer as long as the backend's timeouts allow. */
public final class DefaultExecutor implements RequestExecutor {
    public final NetworkBackend backend;

    public DefaultExecutor(NetworkBackend backend) { this.backend = backend; }

    @Override
    public NetworkResult execute(NetworkCall call) throws IOException {
        try {
            // The limit is the two backend timeouts added together, in milliseconds. For example,
            // 10000 connect plus 30000 read means the call waits at most 40000 ms.
            return call.future.get(backend.getConnectTimeout() + backend.getReadTimeout(), TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // An IOException cause is rethrown as it is, and any other cause is wrapped in a new
            // IOException.
            throw cause instanceof IOException ? (IOException) cause : new IOException(cause);
        } catch (InterruptedException | TimeoutException e) {
            throw new IOException(e);
        }
    }
}
