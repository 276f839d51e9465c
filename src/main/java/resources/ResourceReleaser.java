package resources;

import app.auth2.NetworkCall;

/** Releases what a call still holds once its caller is done with it. */
public final class ResourceReleaser {
    public static void release(NetworkCall call) {
        if (call.future != null) call.future.cancel(true);
    }
}
