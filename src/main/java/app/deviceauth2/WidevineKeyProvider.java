package app.deviceauth2;

import android.media.UnsupportedSchemeException;
import android.os.Build;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;
import com.netflix.mediaclient.util.DecryptingContinuation;
import com.netflix.mediaclient.util.IntentUtils;

import app.core.crypto.CipherHandler;
import app.crypto.derive.KeyDerivationSpec;
import app.crypto.envelope.CipherEnvelope;
import app.crypto.envelope.Identifier;
import app.deviceauth.StoreStatusHandler;
import app.drm.DrmPlugin;
import app.drm.LegacyDrmPlugin;
import app.drm.Api28DrmPlugin;
import com.netflix.msl.client.error.RestoreKeyFailedException;
import netflix.lifecycle.ActivityLifecycleTracker;

import java.util.Arrays;

/**
 * What the device's DRM check works with: the Widevine plugin, the agent it serves, where its outcome and its
 * errors are reported, and the app's lifecycle; the MSL sessions' crypto is done with the keys it holds.
 */
public abstract class WidevineKeyProvider implements DeviceKeyProvider {
    /** The version of the identity message that {@link ErrorMessages} hands out. */
    public int errorCode = 1;
    public final DrmPlugin drmPlugin;
    public final DeviceAuthAgent deviceAuthAgent;
    public final StoreStatusHandler statusHandler;
    public final ErrorReporter errorReporter;
    public final ActivityLifecycleTracker lifecycleTracker;

    public WidevineKeyProvider(DeviceAuthAgent deviceAuthAgent, StoreStatusHandler statusHandler, ErrorReporter errorReporter,
                               ActivityLifecycleTracker lifecycleTracker) throws UnsupportedSchemeException {
        this.drmPlugin = IntentUtils.sdkVersion() < Build.VERSION_CODES.P
                ? new LegacyDrmPlugin(DecryptingContinuation.WIDEVINE_UUID)
                : new Api28DrmPlugin(DecryptingContinuation.WIDEVINE_UUID);
        this.deviceAuthAgent = deviceAuthAgent;
        this.statusHandler = statusHandler;
        this.errorReporter = errorReporter;
        this.lifecycleTracker = lifecycleTracker;
    }

    /** A DRM call that failed on the plugin's state is tried once more. */
    public final boolean shouldRetry(Throwable e) {
        return e instanceof IllegalStateException;
    }

    @Override
    public CipherHandler findCipher(CipherEnvelope envelope) {
        if (envelope.key == null) envelope.key = new CipherHandler(drmPlugin.getCryptoSession(envelope.sessionId));
        return envelope.key;
    }

    /** The IV comes first in what is returned, where {@link CipherHandler#decrypt} reads it. */
    @Override
    public byte[] encrypt(CipherEnvelope envelope, Identifier identifier, byte[] data, byte[] iv) {
        byte[] encrypted = findCipher(envelope).session.encrypt(identifier.value, data, iv);
        byte[] result = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return result;
    }

    @Override
    public byte[] sign(CipherEnvelope envelope, Identifier identifier, byte[] data, byte[] extra) {
        return findCipher(envelope).session.sign(identifier.value, data);
    }

    @Override
    public boolean handleError(Throwable e) {
        Log.errorWithThrowable(TAG, e.toString(), e);
        return false;
    }

    @Override
    public CipherEnvelope restoreKey(Identifier keySetId) throws RestoreKeyFailedException {
        byte[] session = null;
        try {
            session = drmPlugin.openSession();
            drmPlugin.mediaDrm.restoreKeys(session, keySetId.value);
            return new CipherEnvelope(session, keySetId.value);
        } catch (Throwable e) {
            if (session != null) drmPlugin.closeSession(session);
            throw new RestoreKeyFailedException(e.toString(), e);
        }
    }

    @Override
    public CipherEnvelope deriveKey(KeyDerivationSpec spec, byte[] keyResponse) {
        byte[] session = drmPlugin.openSession();
        return new CipherEnvelope(session, drmPlugin.provideKeyResponse(session, keyResponse));
    }
}
