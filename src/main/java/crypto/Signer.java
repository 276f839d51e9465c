package crypto;

import com.netflix.msl.MslCryptoException;

/** Signs data and verifies signatures. */
public interface Signer {
    Signature2 sign(byte[] data) throws MslCryptoException;

    boolean verify(byte[] data, Signature2 signature) throws MslCryptoException;
}
