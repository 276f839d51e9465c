package com.netflix.nfgsdk.internal;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.EncodingUtils;
import com.netflix.mediaclient.util.StringUtils;

import java.io.IOException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds the values read from the crypto config file.
 */
class CryptoConfigImpl implements CryptoConfig {

  private final String label;
  private final int version;
  private final String keyId;
  private final SecretKey secretKey;
    static String logTag;
    static String missingKeyIdMessage;
    static String nullSecretMessage;
    static String nullNameMessage;
    static String keyAlgorithm;
  static {
    initStrings(false);
  }

  /**
   * Constructs a {@code CryptoConfigImpl} instance from the provided label,
   * version, secret and key ID.
   *
   * @param label   label
   * @param version version
   * @param secret  secret
   * @param keyId   key ID
   * @throws IOException              if the secret cannot be decoded
   * @throws IllegalArgumentException if {@code secret} or {@code label} is empty
   */
  public CryptoConfigImpl(String label, int version, String secret,
                          String keyId) throws IOException {
    if (StringUtils.isEmpty(label)) {
      throw new IllegalArgumentException(nullNameMessage);
    } else if (StringUtils.isEmpty(secret)) {
      throw new IllegalArgumentException(nullSecretMessage);
    } else {
      if (StringUtils.isEmpty(keyId)) {
        Log.error(logTag, missingKeyIdMessage);
      }
    }

    this.label = label;
    this.version = version;
    this.keyId = keyId;
    // Decode and build our SecretKey
    byte[] keyBytes = EncodingUtils.decode(secret);
    this.secretKey = new SecretKeySpec(keyBytes, 0, keyBytes.length, keyAlgorithm);
  }

  @Override
  public SecretKey getSecretKey() {
    return this.secretKey;
  }

  @Override
  public String getLabel() {
    return this.label;
  }

  @Override
  public int getVersion() {
    return this.version;
  }

  @Override
  public String getKeyId() {
    return this.keyId;
  }

  public static void initStrings(boolean repeat) {
    if (repeat) {
      initStrings(false);
    }

    nullSecretMessage = ExtendedObserverImplementation.decodeString("");
    nullNameMessage = ExtendedObserverImplementation.decodeString("");
    logTag = ExtendedObserverImplementation.decodeString("");
    missingKeyIdMessage = ExtendedObserverImplementation.decodeString("");
    keyAlgorithm = ExtendedObserverImplementation.decodeString("");
  }
}
