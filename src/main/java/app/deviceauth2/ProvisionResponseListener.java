package app.deviceauth2;

/** Hears the answer of a provisioning post. */
public interface ProvisionResponseListener {
    void onResponse(byte[] response);

    void onFailure();

    /** The server refused the request. */
    default void onUnauthorized() { onFailure(); }
}
