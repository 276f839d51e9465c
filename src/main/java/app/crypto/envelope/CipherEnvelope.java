package app.crypto.envelope;

import app.core.crypto.CipherHandler;

/** A DRM session holding an MSL session's keys: its id, the id of its key set, and its cipher once opened. */
public final class CipherEnvelope {
    public final byte[] sessionId;
    public final byte[] keySetId;
    public CipherHandler key;

    public CipherEnvelope(byte[] sessionId, byte[] keySetId) {
        this.sessionId = sessionId;
        this.keySetId = keySetId;
    }
}
