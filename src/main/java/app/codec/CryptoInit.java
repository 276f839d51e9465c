package app.codec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Security;

/** Makes the cryptographic provider that the MSL client relies on available once. */
public final class CryptoInit {
    public static synchronized void init() {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) Security.addProvider(new BouncyCastleProvider());
    }
}
