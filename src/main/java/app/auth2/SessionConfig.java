/*
 * Holds a fixed set of session settings and exposes them through the MessagePayload interface. The
 * constructor replaces null Boolean flags and a null extras map with defaults, so every flag ends
 * up as a primitive with a definite value. Some interface methods return fixed results (no
 * certificate found, never expired) or do nothing, while getAliases and writePayload use the held
 * client and payload. equals and hashCode cover the same twelve fields and compare the payload
 * array by content.
 */
package app.auth2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import a3.KeyMaterial;
import b3.SyncJob;
import app.crypto.envelope.Session;
import app.encoding.AchievementDatabase;
import z2.MslPayload;
import z2.MessagePayload;
import z2.Options;
import z2.PayloadWriter;
import z2.Selector;

public final class SessionConfig implements MessagePayload {

  public final String name, alias;
  public final MslPayload keyInfo;
  public final boolean secure, verified, cached, strict, trusted;
  public final byte[] payload;
  public final SyncJob certificate;
  /**
   * This is never null after construction, because a null argument is replaced by an empty map.
   */
  public final Map extras;
  public final MslClient mode;

  /**
   * Does nothing, so options never change this config.
   */
  @Override
  public void applyOptions(Options options, boolean b) {
  }

  @Override
  public boolean isStrict() { return strict; }

  @Override
  public Set getAliases() {
    // The cast requires mode to be an MslClientBase, otherwise it throws ClassCastException. A
    // null mode makes the call throw NullPointerException.
    final Session session = ((MslClientBase)mode).currentSession();
    // Returns at most one element: the client's current session, or an empty set when there is
    // none.
    return (session != null) ? Collections.singleton(session) : Collections.emptySet();
  }

  @Override
  public void loadFrom(AchievementDatabase database, InputStream in) {
  }

  @Override
  public boolean isTrusted() { return trusted; }

  @Override
  public boolean isExpired() { return false; }

  @Override
  public String getName() { return name; }

  @Override
  public KeyMaterial findCertificate() { return null; }

  @Override
  public MslPayload getKeyInfo() { return keyInfo; }

  @Override
  public boolean isVerified() { return verified; }

  @Override
  public boolean isSecure() { return secure; }

  @Override
  public boolean isCached() { return cached; }

  @Override
  public Map getExtras() { return extras; }

  @Override
  public SyncJob selectCertificate(Selector selector, boolean b0, boolean b1) {
    // Only an absent selector with b1 true returns the stored certificate, and b0 is ignored. For
    // example, (null, false, true) gives the certificate, while (null, true, false) or any
    // non-null selector gives null.
    return (null == selector && b1) ? certificate : null;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof SessionConfig)) return false;
    final SessionConfig other = (SessionConfig) o;
    if (this.secure != other.secure) return false;
    if (this.verified != other.verified) return false;
    if (this.cached != other.cached) return false;
    if (this.strict != other.strict) return false;
    if (this.trusted != other.trusted) return false;
    // This comparison handles null: two null names are equal, and a null name never equals a
    // non-null one.
    if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) return false;
    if ((this.keyInfo == null) ? (other.keyInfo != null) : !this.keyInfo.equals(other.keyInfo)) return false;
    if ((this.alias == null) ? (other.alias != null) : !this.alias.equals(other.alias)) return false;
    if ((this.certificate == null) ? (other.certificate != null) : !this.certificate.equals(other.certificate)) return false;
    // Arrays.equals compares contents element by element and treats two null arrays as equal.
    if (!Arrays.equals(this.payload, other.payload)) return false;
    if ((this.mode == null) ? (other.mode != null) : !this.mode.equals(other.mode)) return false;
    if ((this.extras == null) ? (other.extras != null) : !this.extras.equals(other.extras)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Folds in the fields in the same order as equals, using multiplier 59, 79/97 for true/false
    // and 43 for null. For example, a true secure flag gives 59*1+79=138 after the first step.
    // Overflow wraps around as int arithmetic does.
    int hash = 1;
    hash = 59 * hash + (this.secure ? 79 : 97);
    hash = 59 * hash + (this.verified ? 79 : 97);
    hash = 59 * hash + (this.cached ? 79 : 97);
    hash = 59 * hash + (this.strict ? 79 : 97);
    hash = 59 * hash + (this.trusted ? 79 : 97);
    hash = 59 * hash + (this.name == null ? 43 : this.name.hashCode());
    hash = 59 * hash + (this.keyInfo == null ? 43 : this.keyInfo.hashCode());
    hash = 59 * hash + (this.alias == null ? 43 : this.alias.hashCode());
    hash = 59 * hash + (this.certificate == null ? 43 : this.certificate.hashCode());
    // Arrays.hashCode hashes contents, which matches the content comparison in equals, and gives 0
    // for a null array.
    hash = 59 * hash + Arrays.hashCode(this.payload);
    hash = 59 * hash + (this.mode == null ? 43 : this.mode.hashCode());
    hash = 59 * hash + (this.extras == null ? 43 : this.extras.hashCode());
    return hash;
  }

  @Override
  public String getAlias() { return alias; }

  @Override
  public void writePayload(PayloadWriter properties) throws IOException {
    // A null payload writes nothing and leaves the writer open. Otherwise the whole array is
    // written and the writer is closed, so callers must not write to it afterwards.
    final byte[] value = this.payload;
    if (null != value) {
      properties.write(value, 0, value.length);
      properties.close();
    }
  }

  static String labelM, labelN, labelO, labelP, labelQ, labelR, labelS, labelT, labelU,
          labelV, labelW, labelX;

  static {
    initLabels(false);
  }

  /**
   * Follows the same scheme as in ConfigBuilder: it is called once at class load, and passing true
   * repeats the assignments through a nested call.
   */
  public static void initLabels(boolean b) {
    if (b) {
      initLabels(false);
    }
    labelN = SessionContext.xorDecode("");
    labelO = SessionContext.xorDecode("");
    labelR = SessionContext.xorDecode("");
    labelU = SessionContext.xorDecode("");
    labelV = SessionContext.xorDecode("");
    labelT = SessionContext.xorDecode("");
    labelS = SessionContext.xorDecode("");
    labelP = SessionContext.xorDecode("");
    labelQ = SessionContext.xorDecode("");
    labelX = SessionContext.xorDecode("");
    labelM = SessionContext.xorDecode("");
    labelW = SessionContext.xorDecode("");
  }

  public String toString() {
    // Uses the same field order as equals, with the payload shown by content through
    // Arrays.toString.
    return new StringBuilder(labelM).append(secure).append(labelX)
            .append(verified).append(labelO).append(cached).append(labelS)
            .append(strict).append(labelW).append(trusted)
            .append(labelQ).append(name).append(labelP).append(keyInfo)
            .append(labelT).append(alias).append(labelV).append(certificate)
            .append(labelN).append(Arrays.toString(payload))
            .append(labelR).append(mode).append(labelU).append(extras)
            .append("").toString();
  }

  public SessionConfig(final Boolean secure, final Boolean verified,
                       final Boolean cached, final String alias,
                       final MslPayload keyInfo, final SyncJob certificate,
                       final byte[] payload, final String name, final MslClient mode,
                       final Map extras, final boolean strict, final boolean trusted) {
    // A null secure or verified becomes true and a null cached becomes false. A non-null value is
    // unboxed as is.
    this.secure = null != secure ? secure : true;
    this.verified = null != verified ? verified : true;
    this.cached =
            null != cached ? cached :
                    false;
    this.alias = alias;
    this.keyInfo = keyInfo;
    this.certificate = certificate;
    // The array is stored without copying, so the config shares it with whoever passed it.
    this.payload = payload;
    this.name = name;
    this.mode = mode;
    this.strict = strict;
    this.trusted = trusted;
    this.extras =
            null != extras ? extras :
                    Collections.emptyMap();
  }

}
