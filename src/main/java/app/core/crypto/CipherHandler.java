package app.core.crypto;

import app.drmapi.CryptoSession;

import java.util.Arrays;

/** A DRM crypto session as an MSL session reads it: the data it decrypts begins with the IV it was encrypted with. */
public final class CipherHandler {
    public static final int IV_LENGTH = 16;
    public final CryptoSession session;

    public CipherHandler(CryptoSession session) { this.session = session; }

    public byte[] decrypt(byte[] keyId, byte[] data) {
        return session.decrypt(keyId, Arrays.copyOfRange(data, IV_LENGTH, data.length), Arrays.copyOf(data, IV_LENGTH));
    }

    public boolean verify(byte[] keyId, byte[] data, byte[] signature) {
        return session.verify(keyId, data, signature);
    }
}
