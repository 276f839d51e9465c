/*
 * Computes HMAC with a DigestEngine whose output is taken to be 20 bytes. initKey turns the key
 * into padded inner and outer blocks and leaves the digest already fed with the inner block.
 * Message bytes then go into that digest. doFinal completes the inner hash, hashes it behind the
 * outer block into the caller's array and re-primes the digest for the next message. When the
 * digest is a CopyableDigest, saved states let doFinal restore state instead of rehashing the
 * pads. initKey must run before the first doFinal.
 */
package app.crypto.mac;

import app.bytes.FixedByteArray;
import crypto.Digest;
import digests.DigestEngine;
import digests.DigestUpdater;
import util.CopyableDigest;

import java.util.Hashtable;

public final class HmacEngine {
    public final int blockSize;
    public final Digest digest;
    public final byte[] innerPad;
    public final byte[] outerPad;
    public DigestEngine innerState;
    public DigestEngine outerState;

    public HmacEngine(DigestEngine digestEngine) {
        this(digestEngine, 64);
    }

    public HmacEngine(DigestEngine digestEngine, int blockSize) {
        this.digest = digestEngine;
        this.blockSize = blockSize;
        this.innerPad = new byte[blockSize];
        // outerPad holds blockSize pad bytes plus 20 bytes of room where doFinal writes the inner
        // hash, so pad and hash can be hashed together.
        this.outerPad = new byte[blockSize + 20];
    }

    public final void doFinal(byte[] out) {
        int blockSize = this.blockSize;
        ((DigestEngine) this.digest).doFinal(this.outerPad, blockSize);
        // A saved outer state already covers the pad, so only the 20 hash bytes still need
        // hashing; otherwise the whole outerPad is fed.
        if (this.outerState != null) {
            DigestEngine digestEngine = (DigestEngine) this.digest;
            DigestEngine savedState = this.outerState;
            digestEngine.copyBaseState(savedState);
            digestEngine.restoreState(this.outerState);
            DigestEngine digestEngine2 = (DigestEngine) this.digest;
            byte[] data = this.outerPad;
            digestEngine2.update(data, blockSize, 20);
        } else {
            Digest digest = this.digest;
            byte[] outerPad = this.outerPad;
            ((DigestUpdater) digest).update(outerPad, 0, outerPad.length);
        }
        ((DigestEngine) this.digest).doFinal(out, 0);
        // Clear the inner hash appended after the outer pad
        for (int i = blockSize; i < this.outerPad.length; i++) {
            this.outerPad[i] = 0;
        }
        // Priming the digest with the inner pad again lets the next message be fed straight in
        // without calling initKey.
        if (this.innerState != null) {
            DigestEngine digestEngine = (DigestEngine) this.digest;
            DigestEngine savedState = this.innerState;
            digestEngine.copyBaseState(savedState);
            ((DigestEngine) this.digest).restoreState(this.innerState);
        } else {
            Digest digest = this.digest;
            byte[] innerPad = this.innerPad;
            ((DigestUpdater) digest).update(innerPad, 0, innerPad.length);
        }
    }

    public final void initKey(FixedByteArray key) {
        ((DigestEngine) this.digest).reset();
        byte[] keyBytes = key.data;
        int keyLength = keyBytes.length;
        // A key longer than blockSize is replaced by its 20-byte hash. A shorter or equal key is
        // copied as is, and an empty key leaves an all-zero block.
        if (keyLength > this.blockSize) {
            ((DigestUpdater) this.digest).update(keyBytes, 0, keyLength);
            Digest digest = this.digest;
            byte[] innerPad = this.innerPad;
            ((DigestEngine) digest).doFinal(innerPad, 0);
            keyLength = 20;
        } else {
            System.arraycopy(keyBytes, 0, this.innerPad, 0, keyLength);
        }
        // Zero-fills the rest so no bytes from a previous key survive in the pad.
        while (keyLength < this.innerPad.length) {
            this.innerPad[keyLength] = 0;
            keyLength++;
        }
        // outerPad is copied before the inner XOR, so both pads start from the same zero-padded
        // key.
        System.arraycopy(this.innerPad, 0, this.outerPad, 0, this.blockSize);
        for (int j = 0; j < this.blockSize; j++) {
            this.innerPad[j] = (byte) (this.innerPad[j] ^ 0x36);
        }
        for (int j = 0; j < this.blockSize; j++) {
            this.outerPad[j] = (byte) (this.outerPad[j] ^ 0x5c);
        }
        Digest digest2 = this.digest;
        // The outer snapshot already includes the outer pad, and the inner snapshot is taken only
        // after the inner pad is fed. These are the states that doFinal restores.
        if (digest2 instanceof CopyableDigest) {
            DigestEngine copyDigest2 = (DigestEngine) (CopyableDigest) digest2;
            this.outerState = new DigestEngine(copyDigest2);
            this.outerState.update(this.outerPad, 0, this.blockSize);
        }
        Digest digest3 = this.digest;
        byte[] innerPad2 = this.innerPad;
        ((DigestUpdater) digest3).update(innerPad2, 0, innerPad2.length);
        Digest digest4 = this.digest;
        if (digest4 instanceof CopyableDigest) {
            DigestEngine copyDigest = (DigestEngine) (CopyableDigest) digest4;
            this.innerState = new DigestEngine(copyDigest);
        }
    }

    static {
        Hashtable table = new Hashtable();
        table.put(CmacEngine.decodeString(""), 32);
        table.put(CmacEngine.decodeString(""), 16);
        table.put(CmacEngine.decodeString(""), 64);
        table.put(CmacEngine.decodeString(""), 64);
        table.put(CmacEngine.decodeString(""), 64);
        table.put(CmacEngine.decodeString(""), 64);
        table.put(CmacEngine.decodeString(""), 64);
        table.put(CmacEngine.decodeString(""), 64);
        table.put(CmacEngine.decodeString(""), 64);
        table.put(CmacEngine.decodeString(""), 128);
        table.put(CmacEngine.decodeString(""), 128);
        table.put(CmacEngine.decodeString(""), 64);
        table.put(CmacEngine.decodeString(""), 64);
    }
}
