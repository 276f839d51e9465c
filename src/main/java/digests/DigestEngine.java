/*
 * SHA-1 backed by the platform MessageDigest, whose running state can be cloned into another
 * engine so hashing can resume from a saved point.
 */
package digests;

import crypto.Digest;
import util.CopyableDigest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** SHA-1, whose state can be saved and restored. */
public final class DigestEngine implements Digest, DigestUpdater, CopyableDigest {
    private MessageDigest state;

    public DigestEngine() {
        try {
            state = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts as a clone of other's state; later updates to either engine leave the other
     * unchanged.
     */
    public DigestEngine(DigestEngine other) { restoreState(other); }

    @Override
    public int getDigestSize() { return 20; }

    @Override
    public void update(byte[] data, int offset, int length) { state.update(data, offset, length); }

    /** Writes the digest at {@code offset} and starts over. */
    public void doFinal(byte[] out, int offset) {
        // digest() also resets the state, so the engine starts over; out needs 20 bytes free from
        // offset or arraycopy throws.
        byte[] digest = state.digest();
        System.arraycopy(digest, 0, out, offset, digest.length);
    }

    public void reset() { state.reset(); }

    public void copyBaseState(DigestEngine other) { restoreState(other); }

    /**
     * Replaces this engine's state with a clone of other's; throws IllegalStateException if the
     * provider's digest can't be cloned.
     */
    public void restoreState(DigestEngine other) {
        try {
            state = (MessageDigest) other.state.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
