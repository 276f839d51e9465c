package app.drmapi;

/** A provisioning request of the DRM: the data to post and the URL to post it to. */
public interface ProvisionRequest {
    byte[] getData();

    String getUrl();
}
