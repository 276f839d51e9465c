/*
 * Chains 16-byte blocks through a wrapped CipherEngine in cipher block chaining fashion. To
 * encrypt, each plaintext block is XORed into the feedback buffer, that buffer is enciphered, and
 * the ciphertext becomes the next feedback. To decrypt, the incoming ciphertext is saved,
 * deciphered and XORed with the feedback, and the saved block then takes the feedback's place.
 * reset restores feedback from initialIv and zeroes scratch; init always selects the encrypting
 * path.
 */
package crypto.mode;

import org.bouncycastle.crypto.DataLengthException;

import app.bytes.FixedByteArray;

import crypto.engine.CipherEngine;
import crypto.params.CipherKeyParameters;

public final class FeedbackBlockCipher implements CipherEngine {
    static {
        initStrings(false);
    }

    /**
     * Copied into feedback on every reset; the constructor allocates it at 16 bytes to match
     * blockSize.
     */
    public final byte[] initialIv;
    public final CipherEngine cipher;
    public byte[] feedback;
    public byte[] scratch;
    public final int blockSize;
    public boolean encrypting;
    public static char[] keyTable;
    static String lengthErrorMessage;

    @Override
    public final int getBlockSize() {
        return this.cipher.getBlockSize();
    }

    @Override
    public final void reset() {
        // Restoring feedback, wiping scratch and resetting the wrapped engine make the next block
        // start a new chain.
        System.arraycopy(this.initialIv, 0, this.feedback, 0, this.initialIv.length);
        byte[] scratch = this.scratch;
        int i = 0;
        int i2 = scratch.length;
        while(i < i2) {
            scratch[i] = 0;
            ++i;
        }

        this.cipher.reset();
    }

    @Override
    public final void init(FixedByteArray parameters) {
        this.encrypting = true;
        this.reset();
        this.cipher.init(parameters);
    }

    @Override
    public final int processBlock(int offset, byte[] input, byte[] output) {
        int result;
        byte[] buffer;
        if(this.encrypting) {
            // For example, with offset 32 a 40-byte input fails, because 32 + 16 = 48 exceeds 40,
            // and DataLengthException is thrown.
            if(this.blockSize + offset > input.length) {
                throw new DataLengthException(lengthErrorMessage);
            }

            for(int i = 0; i < this.blockSize; ++i) {
                byte[] chain = this.feedback;
                byte value = chain[i];
                value = (byte)(value ^ input[offset + i]);
                chain[i] = value;
            }

            // The engine reads the chained block from feedback at offset 0, and the first
            // blockSize bytes of output are copied back as the next feedback.
            result = this.cipher.processBlock(0, this.feedback, output);
            buffer = this.feedback;
            System.arraycopy(output, 0, buffer, 0, buffer.length);
        } else {
            int size = this.blockSize;
            if(offset + size > input.length) {
                throw new DataLengthException(lengthErrorMessage);
            }

            // The ciphertext is copied out before the engine runs, so it survives even when output
            // is the same array as input.
            System.arraycopy(input, offset, this.scratch, 0, size);
            result = this.cipher.processBlock(offset, input, output);

            // XOR with the previous chaining block undoes the XOR applied during encryption.
            for(int i = 0; i < this.blockSize; ++i) {
                output[i] = (byte)(output[i] ^ this.feedback[i]);
            }

            // The saved ciphertext becomes the chaining block for the next call.
            buffer = this.feedback;
            // The arrays are swapped instead of copied, which reuses both buffers; the old
            // feedback becomes scratch and is overwritten by the next decrypt.
            byte[] saved = this.scratch;
            this.scratch = buffer;
            this.feedback = saved;
        }

        return result;
    }

    public FeedbackBlockCipher(CipherKeyParameters engine) {
        this.cipher = engine;
        this.blockSize = 16;
        this.initialIv = new byte[16];
        this.feedback = new byte[16];
        this.scratch = new byte[16];
    }

    public static void initStrings(boolean repeat) {
        if(repeat) {
            FeedbackBlockCipher.initStrings(false);
        }

        lengthErrorMessage = decryptText("");
    }

    // Decodes a string by XOR with a lazily built key table.
    public static String decryptText(String input) {
            // Works like the other decryptString methods but uses 7 in the seed step and its own
            // table; inputs longer than 32767 chars throw ArrayIndexOutOfBoundsException.
            int seed = 3;
            if(keyTable == null) {
                keyTable = new char[32767];

                for(int index = 0; index < 32767; ++index) {
                    seed = (seed + (seed ^ index) + 7) % 63;
                    keyTable[index] = (char)seed;
                }
            }

            char[] output = new char[input.length()];
            char[] chars = input.toCharArray();

            for(int index = 0; index < input.length(); ++index) {
                output[index] = (char)(chars[index] ^ keyTable[index]);
            }

            return new String(output);
        }
}
