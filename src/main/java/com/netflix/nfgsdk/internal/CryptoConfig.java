package com.netflix.nfgsdk.internal;

import javax.crypto.SecretKey;

/** The game's crypto config, read by {@link ConfigLoader}: the app's label and the key it signs with. */
public interface CryptoConfig {
    SecretKey getSecretKey();

    String getLabel();

    int getVersion();

    String getKeyId();
}
