/*
 * Provides block-cipher MAC helpers over 16-byte blocks. The constructor checks the requested tag
 * length in bits, wraps the key parameters in a FeedbackBlockCipher and allocates the working
 * blocks. doubleBlock performs a shift-and-reduce doubling of a block, using reduction bytes from
 * rbConstantFor. The static initializer fills the error texts through decodeString before any
 * constructor can throw them.
 */
package app.crypto.mac;

import crypto.params.CipherKeyParameters;
import crypto.mode.FeedbackBlockCipher;
import util.BigEndianPacker;

public final class CmacEngine {
    static String blockSizeErrorPrefix;
    static String keyLengthErrorMessage;
    static String keySizeErrorPrefix;

    public final FeedbackBlockCipher cipher;
    public final byte[] inputBlock;
    public final int keyByteLength;

    public final byte[] macBlock;
    public final byte[] rbConstant;
    public byte[] scratchBuffer;
    public byte[] tempDoubleBlock;
    public final byte[] tweakBlock;

    public int bufferOffset;

    static {
        initStrings(false);
    }

    // Shifts the block left by one bit and folds the carry back in with the reduction constant.
    public final byte[] doubleBlock(byte[] block) {
        byte[] out = new byte[block.length];
        int carry = 0;
        for (int i = block.length - 1; i >= 0; i--) {
            int value = block[i] & 255;
            out[i] = (byte) (carry | (value << 1));
            carry = (value >>> 7) & 1;
        }
        // mask is 255 when the input's top bit was set and 0 otherwise, so a clear top bit leaves
        // the XORs below without effect. Example: a 16-byte block of 0x80 followed by zeros shifts
        // to all zeros with carry 1, so the result is just rb[1..3] in its last three bytes.
        int mask = -carry & 255;
        byte[] rb = this.rbConstant;
        int adjustIndex = block.length - 3;
        // Only bytes 1 to 3 of the 4-byte constant are applied, and every value in rbConstantFor
        // fits in those three bytes. The block must be at least 3 bytes long.
        out[adjustIndex] = (byte) (out[adjustIndex] ^ (rb[1] & mask));
        int adjustIndex2 = block.length - 2;
        out[adjustIndex2] = (byte) (out[adjustIndex2] ^ (rb[2] & mask));
        int lastIndex = block.length - 1;
        out[lastIndex] = (byte) (out[lastIndex] ^ (rb[3] & mask));
        return out;
    }

    /**
     * Switches on the size in bits, so 16 bytes gives case 128, and packs the chosen value
     * big-endian into a new 4-byte array. An unlisted size throws with the bit count appended.
     */
    public static byte[] rbConstantFor(int blockSize) {
        int v;
        switch (blockSize * 8) {
            case 64: v = 27; break;
            case 128: v = 135; break;
            case 160: v = 45; break;
            case 192: v = 135; break;
            case 224: v = 777; break;
            case 256: v = 1061; break;
            case 320: v = 27; break;
            case 384: v = 4109; break;
            case 448: v = 2129; break;
            case 512: v = 293; break;
            case 768: v = 655377; break;
            case 1024: v = 524355; break;
            case 2048: v = 548865; break;
            default: throw new IllegalArgumentException(blockSizeErrorPrefix + (blockSize * 8));
        }
        byte[] constant = new byte[4];
        BigEndianPacker.intToBigEndian(constant, v, 0);
        return constant;
    }

    /**
     * macBits must be a multiple of 8 and at most 128; for example, 64 gives keyByteLength 8. The
     * cipher is only created once both checks pass.
     */
    public CmacEngine(CipherKeyParameters cipherParameters, int macBits) {
        if (macBits % 8 != 0) {
            throw new IllegalArgumentException(keyLengthErrorMessage);
        }
        if (macBits > 128) {
            throw new IllegalArgumentException(keySizeErrorPrefix + 128);
        }

        this.cipher = new FeedbackBlockCipher(cipherParameters);
        this.keyByteLength = macBits / 8;
        this.rbConstant = rbConstantFor(16);
        this.tweakBlock = new byte[16];
        this.macBlock = new byte[16];
        this.inputBlock = new byte[16];
        this.bufferOffset = 0;
    }

    public static void initStrings(boolean init) {
        if (init) {
            initStrings(false);
        }
        keySizeErrorPrefix = decodeString("");
        blockSizeErrorPrefix = decodeString("");
        keyLengthErrorMessage = decodeString("");
    }

    public static char[] decodeTable;

    // Decodes a string XOR-ed with a generated key table.
    public static String decodeString(String input) {
        // The table is built on the first call and kept static, so later calls reuse it, including
        // the calls from HmacEngine.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int state = 3;

            for (int index = 0; index < 32767; index++) {
                state = (state + (state ^ index) + 63) % 63;
                decodeTable[index] = (char) state;
            }
        }

        char[] decoded = new char[input.length()];
        char[] data = input.toCharArray();

        // Each output char is the input char XOR the table entry at the same index, so input past
        // 32767 chars would run off the table.
        for (int index = 0; index < input.length(); index++) {
            decoded[index] += (char) (data[index] ^ decodeTable[index]);
        }

        return new String(decoded);
    }
}
