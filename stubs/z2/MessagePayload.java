package z2;

import a3.KeyMaterial;
import app.encoding.AchievementDatabase;
import b3.SyncJob;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the message context: how a message is protected, for whom, and its payload. */
public interface MessagePayload {
    void applyOptions(Options options, boolean b);
    boolean isStrict();
    Set getAliases();
    void loadFrom(AchievementDatabase database, InputStream in);
    boolean isTrusted();
    boolean isExpired();
    String getName();
    KeyMaterial findCertificate();
    MslPayload getKeyInfo();
    boolean isVerified();
    boolean isSecure();
    boolean isCached();
    Map getExtras();
    SyncJob selectCertificate(Selector selector, boolean b0, boolean b1);
    String getAlias();
    void writePayload(PayloadWriter writer) throws IOException;
}
