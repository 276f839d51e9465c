/*
 * Adapts a platform MediaDrm.CryptoSession to the app's CryptoSession interface. Encrypt, decrypt,
 * sign and verify each pass their arguments unchanged to the wrapped session and return its
 * result. It also carries a decode helper that builds its key table with a different constant than
 * the other decode methods in this program. DrmPlugin uses that helper to fill its static strings.
 */
package app.drm;

import android.media.MediaDrm;

public final class DrmCryptoSession implements app.drmapi.CryptoSession {
    /**
     * Set to the DrmPlugin whose getCryptoSession call created this wrapper.
     */
    final DrmPlugin drmPlugin;
    /**
     * Every operation dereferences this field, so a null session makes each call throw
     * NullPointerException.
     */
    protected MediaDrm.CryptoSession cryptoSession;

    @Override
    public byte[] encrypt(byte[] keyId, byte[] input, byte[] iv) {
        return cryptoSession.encrypt(keyId, input, iv);
    }

    @Override
    public byte[] sign(byte[] keyId, byte[] message) {
        return cryptoSession.sign(keyId, message);
    }

    public DrmCryptoSession(DrmPlugin drmPlugin, MediaDrm.CryptoSession cryptoSession) {
        this.drmPlugin = drmPlugin;
        this.cryptoSession = cryptoSession;
    }

    public static char[] decodeKeyTable;

    /**
     * XORs each character of the input with a generated key table.
     */
    public static String decode(String input) {
        if (decodeKeyTable == null) {
            decodeKeyTable = new char[32767];
            int val = 3;

            for (int i = 0; i < 32767; ++i) {
                // The added constant here is 99, not the 110 or 106 used elsewhere, so strings
                // must be decoded by the matching class. For example, at i = 0: 3 + 3 + 99 = 105,
                // and 105 % 63 = 42.
                val = (val + (val ^ i) + 99) % 63;
                decodeKeyTable[i] = (char)val;
            }
        }
        char[] decoded = new char[input.length()];
        char[] chars = input.toCharArray();

        for (int x = 0; x < input.length(); ++x) {
            decoded[x] += (char)(chars[x] ^ decodeKeyTable[x]);
        }
        return new String(decoded);
    }

    @Override
    public boolean verify(byte[] keyId, byte[] message, byte[] signature) {
        return cryptoSession.verify(keyId, message, signature);
    }

    @Override
    public byte[] decrypt(byte[] keyId, byte[] input, byte[] iv) {
        return cryptoSession.decrypt(keyId, input, iv);
    }
}
