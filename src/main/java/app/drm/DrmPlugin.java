/*
 * Abstract base class that owns one MediaDrm created for a scheme UUID. It implements the app's
 * DrmSystem by forwarding session, key, provisioning, property and event calls to that MediaDrm,
 * and wraps the platform results in DrmCryptoSession, DrmKeyRequest, DrmProvisionRequest and
 * DrmEventListener. Six static strings are decoded at class load: the cipher and MAC algorithms,
 * the key-request MIME type, a property name and value, and an error message. The session-scoped
 * calls take a session id returned by openSession.
 */
package app.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.HashMap;
import java.util.UUID;

public abstract class DrmPlugin implements app.drmapi.DrmSystem {
    /**
     * Created in the constructor; close releases it.
     */
    public final MediaDrm mediaDrm;

    static String macAlgorithm;
    static String propertyValue;
    static String keyRequestMimeType;
    static String propertyName;
    static String cipherAlgorithm;
    static String uuidNullMessage;

    static {
        // Runs once at class load, so the statics are set before any constructor reads
        // uuidNullMessage.
        initStatics(false);
    }

    public final void closeSession(byte[] sessionId) {
        // An IllegalStateException from the platform is dropped here, so closing cannot fail for
        // that reason; any other exception still propagates.
        try {
            this.mediaDrm.closeSession(sessionId);
        } catch (IllegalStateException e) {
        }
    }

    public final DrmCryptoSession getCryptoSession(byte[] sessionId) {
        return new DrmCryptoSession(this, this.mediaDrm.getCryptoSession(sessionId, cipherAlgorithm, macAlgorithm));
    }

    public final void removeKeys(byte[] sessionId) {
        this.mediaDrm.removeKeys(sessionId);
    }

    public final DrmKeyRequest getKeyRequest(byte[] scope, byte[] init, HashMap optionalParameters) {
        try {
            // Key type 2 matches MediaDrm.KEY_TYPE_OFFLINE. Throwable is caught and rethrown as it
            // is, so checked platform exceptions reach the caller without being declared.
            MediaDrm.KeyRequest keyRequest = this.mediaDrm.getKeyRequest(scope, init, keyRequestMimeType, 2, optionalParameters);
            return new DrmKeyRequest(keyRequest);
        } catch (Throwable e) {
            // rethrow always throws. The outer throw never runs; it only lets the method end
            // without a return value.
            throw rethrow(e);
        }
    }

    public final String getPropertyString(String name) {
        return this.mediaDrm.getPropertyString(name);
    }

    public final void setDefaultProperties() {
        this.mediaDrm.setPropertyString(propertyName, propertyValue);
    }

    public final byte[] getPropertyByteArray(String name) {
        return this.mediaDrm.getPropertyByteArray(name);
    }

    public final byte[] openSession() {
        try {
            return this.mediaDrm.openSession();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final app.drmapi.ProvisionRequest getProvisionRequest() {
        MediaDrm.ProvisionRequest provisionRequest = this.mediaDrm.getProvisionRequest();
        return new DrmProvisionRequest(this, provisionRequest);
    }

    public final byte[] provideKeyResponse(byte[] scope, byte[] response) {
        byte[] keySetId;
        try {
            // Checked exceptions from the platform, such as NotProvisionedException or
            // DeniedByServerException, pass through rethrow without being wrapped.
            keySetId = this.mediaDrm.provideKeyResponse(scope, response);
        } catch (Throwable e) {
            throw rethrow(e);
        }
        return keySetId;
    }

    public final void setOnEventListener(app.drmapi.DrmEventCallback listener) {
        // A null callback clears the platform listener instead of installing a wrapper.
        MediaDrm.OnEventListener eventListener = listener == null ? null : new DrmEventListener(this, listener);
        this.mediaDrm.setOnEventListener(eventListener);
    }

    @Override
    public void close() {
        this.mediaDrm.release();
    }

    public DrmPlugin(UUID uuid) throws UnsupportedSchemeException {
        // The UUID is checked before the MediaDrm constructor runs. An unsupported scheme instead
        // surfaces as UnsupportedSchemeException from that constructor.
        if (uuid == null) {
            throw new IllegalStateException(uuidNullMessage);
        }
        this.mediaDrm = new MediaDrm(uuid);
    }

    /**
     * With reset true, the nested call assigns all six fields and then this call assigns them
     * again with the same results.
     */
    public static void initStatics(boolean reset) {
        if (reset) {
            initStatics(false);
        }
        macAlgorithm = DrmCryptoSession.decode("");
        propertyValue = DrmCryptoSession.decode("");
        keyRequestMimeType = DrmCryptoSession.decode("");
        propertyName = DrmCryptoSession.decode("");
        cipherAlgorithm = DrmCryptoSession.decode("");
        uuidNullMessage = DrmCryptoSession.decode("");
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T has no effect at run time, so the original throwable is thrown unchanged.
        // Call sites infer T as an unchecked type, which is why no throws clause is needed.
        throw (T) thrown;
    }
}
