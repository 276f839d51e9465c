package crypto;

/** Ciphertext with its IV and the id of the key it was made with. */
public final class CipherEnvelope {
    public final String keyId;
    public final byte[] iv;
    public final byte[] ciphertext;

    public CipherEnvelope(String keyId, byte[] iv, byte[] ciphertext) {
        this.keyId = keyId;
        this.iv = iv;
        this.ciphertext = ciphertext;
    }
}
