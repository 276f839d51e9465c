/*
 * Wraps a platform MediaDrm.KeyRequest and exposes only its request bytes.
 */
package app.drm;

import android.media.MediaDrm;

public final class DrmKeyRequest implements app.drmapi.KeyRequest {
    private MediaDrm.KeyRequest keyRequest;

    public DrmKeyRequest(MediaDrm.KeyRequest keyRequest) {
        this.keyRequest = keyRequest;
    }

    @Override
    public byte[] getData() {
        return keyRequest.getData();
    }
}
