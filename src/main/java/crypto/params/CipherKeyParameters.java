/*
 * Adapts Bouncy Castle's AESEngine to CipherEngine, always in the encrypt direction, with AES's
 * 16-byte block.
 */
package crypto.params;

import app.bytes.FixedByteArray;
import crypto.engine.CipherEngine;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/** AES encryption of single blocks. */
public final class CipherKeyParameters implements CipherEngine {
    private final AESEngine engine = new AESEngine();

    @Override
    public int getBlockSize() { return 16; }

    @Override
    public void reset() { engine.reset(); }

    /**
     * The key bytes go straight into KeyParameter, so their length must be one that AES accepts,
     * or init throws.
     */
    @Override
    public void init(FixedByteArray key) { engine.init(true, new KeyParameter(key.data)); }

    /**
     * Reads one 16-byte block of input starting at offset and writes it at output[0], so output
     * needs at least 16 bytes.
     */
    @Override
    public int processBlock(int offset, byte[] input, byte[] output) { return engine.processBlock(input, offset, output, 0); }
}
