package app.drmapi;

/** Encrypts, decrypts, signs and verifies with keys held by the DRM. */
public interface CryptoSession {
    byte[] encrypt(byte[] keyId, byte[] input, byte[] iv);

    byte[] decrypt(byte[] keyId, byte[] input, byte[] iv);

    byte[] sign(byte[] keyId, byte[] message);

    boolean verify(byte[] keyId, byte[] message, byte[] signature);
}
