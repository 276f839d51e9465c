package com.netflix.nfgsdk.internal;

import android.content.Context;
import android.content.res.AssetManager;

import com.netflix.mediaclient.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import jwt.JweDecoder;
import jwt.JweToken;
import jwt.KeyInfo;

import org.json.JSONException;

/**
 * A Utility class for loading a game crypto config from an asset.
 *
 */
public abstract class ConfigLoader {
    static String errorMessage;
    static String assetFileName;
    static String successMessage;
    static int flowGuard = 4342;
    public static CryptoConfigImpl cachedConfig;
    static String ioErrorMessage;
    static int flowState = 5776;
    static String logTag;
    static String warningMessage;

  static {
    initStrings(false);
  }

  /**
   * Returns the crypto config, reading it on the calling thread on first use
   * and caching it afterwards.
   *
   * @param context the context to actually read the asset with.
   * @return the crypto config.
   */
  public static synchronized CryptoConfig getConfig(Context context) {
    if (cachedConfig != null) {
      return cachedConfig;
    }

    String label;
    int version;
    String secret;
    String keyId;
    try {
      JweToken token = readConfigAsset(context);
      KeyInfo keyInfo = token.getHeader();
      label = keyInfo.getKeyId();
      version = keyInfo.getVersion();
      secret = keyInfo.getPayload();
      keyId = token.getSignature();
      // Notify success.
      Log.debug(logTag, successMessage);
    } catch (Throwable err) {
      Object[] args = {err};
      Log.errorFormat(logTag, errorMessage, args);
      // Rethrow exception.
      throw new RuntimeException(err);
    }

    try {
      // Construct our config instance.
      cachedConfig = new CryptoConfigImpl(label, version, secret, keyId);
    } catch (IOException err) {
      // Notify warning.
      Log.errorWithThrowable(logTag, warningMessage, err);
      throw new IllegalStateException(ioErrorMessage, err);
    }

    return cachedConfig;
  }

  /**
   * Reads the config asset and decodes it.
   *
   * @param context the context to load from.
   * @return the decoded {@link JweToken} created from the asset.
   * @throws IOException   if the asset could not be read from
   * @throws JSONException if the asset content does not denote a valid JWE object
   */
  public static JweToken readConfigAsset(Context context) throws IOException, JSONException {
    String configPath = assetFileName;
    StringBuilder b = new StringBuilder();
    AssetManager am = context.getAssets();
    InputStream is = am.open(configPath);
    if ((ConfigLoader.flowState ^ 0x1690) != 0) {
      while (true) {
        int state = ConfigLoader.flowState;
        int next = state + 13;
        if (next != 82) {
          if (next != 128) {
            if (next != 217) {
              if (next != 264) {
                continue;
              }
              while (true) {
                ConfigLoader.flowState ^= 0xd9e;
              }
            }
            break;
          }
        } else {
          ConfigLoader.flowState = state * 19 * 125;
        }
        ConfigLoader.flowState = (ConfigLoader.flowState + state) * 8 ^ 0x4f5;
        break;
      }
      ConfigLoader.flowState >>= 16;
    }
    Charset charset = StandardCharsets.UTF_8;
    InputStreamReader reader = new InputStreamReader(is, charset);
    BufferedReader lineReader = new BufferedReader(reader);
    do {
      String line = lineReader.readLine();
      if ((ConfigLoader.flowState ^ 0x1690) != 0) {
        while (true) {
          int state = ConfigLoader.flowState;
          int next = state + 78;
          int updated;
          if (next != 2) {
            if (next != 59) {
              if (next != 84) {
                continue;
              }
              ConfigLoader.flowState = (state >> 10 >> 90) + state;
            }
            updated = ConfigLoader.flowState * 111 >> 79;
          } else {
            updated = state * 120 ^ 0x47a;
          }
          ConfigLoader.flowState = updated;
          break;
        }
      }
      if (line == null) {
        lineReader.close();
        return JweDecoder.decode(b.toString());
      }
      b.append(line);
    } while ((flowGuard ^ 0x10f6) == 0);
    if (ConfigLoader.flowState <= 5775) {
      while (true) {
        int state = ConfigLoader.flowState;
        if (state + 52 != 28) {
          continue;
        }
        ConfigLoader.flowState = state ^ 0x70c;
      }
    }
    int guard;
    do {
      guard = flowGuard;
    } while (guard + 26 != 89);
    while (true) {
      flowGuard = ((flowGuard >> 57) + guard) % 72;
    }
  }

  public static void initStrings(boolean repeat) {
    if (repeat) {
      initStrings(false);
    }
    ioErrorMessage = ExtendedObserverImplementation.decodeString("");
    warningMessage = ExtendedObserverImplementation.decodeString("");
    successMessage = ExtendedObserverImplementation.decodeString("");
    errorMessage = ExtendedObserverImplementation.decodeString("");
    assetFileName = ExtendedObserverImplementation.decodeString("");
    logTag = ExtendedObserverImplementation.decodeString("");
  }
}
