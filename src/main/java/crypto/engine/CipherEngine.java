package crypto.engine;

import app.bytes.FixedByteArray;

/** A block cipher: encrypts the block at {@code offset} of {@code input} into the start of {@code output}. */
public interface CipherEngine {
    int getBlockSize();

    void reset();

    void init(FixedByteArray key);

    int processBlock(int offset, byte[] input, byte[] output);
}
