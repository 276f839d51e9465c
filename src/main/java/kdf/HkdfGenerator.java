/*
 * Makes one HKDF expand block at a time into buffer, through an HMAC over the given digest; the
 * caller sets info, buffer and position.
 */
package kdf;

import app.crypto.mac.HmacEngine;
import digests.DigestEngine;
import digests.DigestUpdater;

import org.bouncycastle.crypto.DataLengthException;

/** HKDF output blocks: each is the MAC of the previous block, the info and the block's number. */
public final class HkdfGenerator {
    public final HmacEngine hmac;
    public final int hashLength;
    public byte[] info;
    public int position;
    public byte[] buffer;

    public HkdfGenerator(DigestEngine digest) {
        this.hmac = new HmacEngine(digest);
        this.hashLength = digest.getDigestSize();
    }

    public void nextBlock() {
        // Block number from position: with a 20-byte hash, position 0 gives 1 and 40 gives 3.
        int n = position / hashLength + 1;
        // The number goes in as one byte, so block 256 and later are refused.
        if (n >= 256) throw new DataLengthException(String.valueOf(n));
        DigestUpdater mac = (DigestUpdater) hmac.digest;
        // From the second block on, the previous block still in buffer is hashed first.
        if (position != 0) mac.update(buffer, 0, hashLength);
        mac.update(info, 0, info.length);
        mac.update(new byte[] {(byte) n}, 0, 1);
        hmac.doFinal(buffer);
    }
}
