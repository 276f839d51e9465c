package app.deviceauth2;

import app.core.crypto.CipherHandler;
import app.crypto.derive.KeyDerivationSpec;
import app.crypto.envelope.CipherEnvelope;
import app.crypto.envelope.Identifier;
import com.netflix.msl.client.error.RestoreKeyFailedException;

/** Encrypts, signs and finds the ciphers of an MSL session with the keys that the device's DRM holds. */
public interface DeviceKeyProvider extends PrefMode {
    byte[] EMPTY = new byte[0];
    String TAG = PeriodicScheduler.decryptString("");

    byte[] encrypt(CipherEnvelope envelope, Identifier identifier, byte[] data, byte[] iv);

    byte[] sign(CipherEnvelope envelope, Identifier identifier, byte[] data, byte[] extra);

    CipherHandler findCipher(CipherEnvelope envelope);

    boolean shouldRetry(Throwable e);

    /** Logs a DRM call that failed again; true when the caller should go on. */
    boolean handleError(Throwable e);

    CipherEnvelope restoreKey(Identifier keySetId) throws RestoreKeyFailedException;

    CipherEnvelope deriveKey(KeyDerivationSpec spec, byte[] keyResponse);
}
