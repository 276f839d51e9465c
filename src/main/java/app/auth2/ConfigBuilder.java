/*
 * Collects session settings through chainable setters, each storing one field and returning the
 * same builder, and build() then passes the collected fields to the SessionConfig constructor in
 * one call. The builder makes no checks, so Boolean fields left unset reach SessionConfig as null,
 * and SessionConfig applies its own defaults. The static labels are filled once when the class
 * loads and are read only by toString.
 */
package app.auth2;

import b3.SyncJob;
import java.util.Arrays;
import java.util.Map;
import crypto.KeyStore;
import z2.MslPayload;

/**
 * <p>Build session configurations.</p>
 */
public class ConfigBuilder {

  private String name, alias;
  private MslPayload keyInfo;
  /**
   * These are boxed so that an unset value stays null and SessionConfig can tell "never set" apart
   * from false.
   */
  private Boolean secure, verified, cached;
  private boolean strict, trusted;
  private byte[] payload;
  private SyncJob certificate;
  private Map<String, KeyStore> providers;
  private MslClient mode;

  /**
   * Each call makes a new SessionConfig from the current field values, so the builder can be
   * changed and built again. The arguments are positional, so their order here decides which
   * constructor parameter receives each field.
   */
  public SessionConfig build() {
    /* Construct the Session environment. */
    return new SessionConfig
            (secure, verified, cached, name, keyInfo,
                    certificate, payload, alias, mode, providers, strict, trusted);
  }

  public ConfigBuilder setKeyInfo(final MslPayload data) {
    this.keyInfo = data;
    return this;
  }

  public ConfigBuilder setMode(MslClient mode) {
    this.mode = mode;
    return this;
  }

  public ConfigBuilder setCached(final Boolean cached) {
    this.cached = cached;
    return this;
  }

  /**
   * The array reference is stored as given, so later changes to the caller's array show up in
   * every config built from it.
   */
  public ConfigBuilder setPayload(final byte[] value) {
    this.payload = value;
    return this;
  }

  public ConfigBuilder setTrusted(boolean toggle) {
    this.trusted = toggle;
    return this;
  }

  public ConfigBuilder setCertificate(SyncJob jobContext) {
    this.certificate = jobContext;
    return this;
  }

  public ConfigBuilder setName(String s) {
    this.name = s;
    return this;
  }

  /**
   * These hold separator text that toString places between field values. initLabels assigns them.
   */
  static String labelA, labelB, labelC, labelD, labelE, labelF, labelG, labelH, labelI, labelJ, labelK, labelL;

  static {
    initLabels(false);
  }

  /**
   * The static initializer calls this with false. Passing true runs the assignments twice, the
   * nested call first, which ends with the same labels because each one is decoded from the same
   * input.
   */
  public static void initLabels(boolean b) {
    if (b) {
      initLabels(false);
    }
    labelC = SessionContext.xorDecode("");
    labelJ = SessionContext.xorDecode("");
    labelE = SessionContext.xorDecode("");
    labelH = SessionContext.xorDecode("");
    labelI = SessionContext.xorDecode("");
    labelG = SessionContext.xorDecode("");
    labelB = SessionContext.xorDecode("");
    labelK = SessionContext.xorDecode("");
    labelD = SessionContext.xorDecode("");
    labelF = SessionContext.xorDecode("");
    labelA = SessionContext.xorDecode("");
    labelL = SessionContext.xorDecode("");
  }

  public ConfigBuilder setStrict(boolean toggle) {
    this.strict = toggle;
    return this;
  }

  /**
   * Interleaves the labels with the fields in a fixed order. The payload goes through
   * Arrays.toString, so its contents print instead of the array identity.
   */
  public String toString() {
    return new StringBuilder(labelA).append(secure).append(labelL).append(verified)
            .append(labelC).append(cached).append(labelH).append(name)
            .append(labelD).append(keyInfo).append(labelJ).append(certificate)
            .append(labelB).append(Arrays.toString(payload)).append(labelE)
            .append(alias).append(labelF).append(mode).append(labelI).append(providers)
            .append(labelG).append(strict).append(labelK).append(trusted).append("").toString();
  }

}
