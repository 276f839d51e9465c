/*
 * Adapts MediaDrm's provisioning request to the drmapi interface: getData passes the request body
 * through, and getUrl gives the request's default URL as the address to post to.
 */
package app.drm;

import android.media.MediaDrm;

/** The MediaDrm's provisioning request. */
public final class DrmProvisionRequest implements app.drmapi.ProvisionRequest {
    final DrmPlugin drmPlugin;
    private final MediaDrm.ProvisionRequest request;

    public DrmProvisionRequest(DrmPlugin drmPlugin, MediaDrm.ProvisionRequest request) {
        this.drmPlugin = drmPlugin;
        this.request = request;
    }

    @Override
    public byte[] getData() { return request.getData(); }

    @Override
    public String getUrl() { return request.getDefaultUrl(); }
}
