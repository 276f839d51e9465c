/*
 * Encrypts and decrypts byte arrays with GCM under a 16-byte key derived once, at construction,
 * from the device ESN supplied by an IdentityProvider. setKey runs deriveKey, an HKDF-style
 * extract-then-expand over HkdfGenerator's MAC, and stores the result as secretKey for encrypt and
 * decrypt. Both use getTransformation, and encrypt prepends a fresh 12-byte nonce that decrypt
 * splits back off, so their formats must stay matched.
 */
package app.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.DataLengthException;

import app.bytes.FixedByteArray;
import app.crypto.mac.HmacEngine;
import arrays.ByteUtils;
import device.identity.DeviceInfoBase;
import device.identity.IdentityProvider;
import digests.DigestEngine;
import digests.DigestUpdater;
import kdf.HkdfGenerator;

public final class AesGcmCipher implements AeadCipher {
    private static final int keyLength = 16;
    private static final int nonceLength = 12;
    private static final int saltLength = 16;
    /**
     * Tag size in bits (16 bytes), appended to every ciphertext; encrypt and decrypt must agree on
     * it.
     */
    private static final int tagLength = 128;
    /**
     * Empty, so deriveKey treats it as absent and keys the extract step with zeros.
     */
    private static byte[] salt = {};
    private static String info = "";
    private SecretKey secretKey;
    public static char[] charTable;

    /**
     * Inputs are copied first and a null ikm throws; extract MACs ikm under the salt to get a
     * pseudorandom key, then expand fills length bytes from successive MAC blocks.
     */
    private static byte[] deriveKey(byte[] ikm, byte[] salt, byte[] info, int length) {
        HkdfGenerator hkdf = new HkdfGenerator(new DigestEngine());
        if (ikm == null) throw new IllegalArgumentException(decodeString(""));
        byte[] ikmCopy = ByteUtils.copy(ikm);
        byte[] saltCopy = (salt == null || salt.length == 0) ? null : ByteUtils.copy(salt);
        byte[] infoCopy = (info == null) ? new byte[0] : ByteUtils.copy(info);

        // extract: key the MAC with the salt (or zeros) and hash the input key material
        HmacEngine expandMac = hkdf.hmac;
        byte[] saltKey = ByteUtils.copy(saltCopy);
        byte[] ikmKey = ByteUtils.copy(ikmCopy);
        FixedByteArray extractKey;
        // A null or empty salt becomes a zero key of hashLength bytes.
        if (saltKey == null) {
            int hashLen = hkdf.hashLength;
            extractKey = new FixedByteArray(new byte[hashLen], hashLen);
        } else {
            extractKey = new FixedByteArray(saltKey, saltKey.length);
        }
        hkdf.hmac.initKey(extractKey);
        ((DigestUpdater) hkdf.hmac.digest).update(ikmKey, 0, ikmKey.length);
        int prkLength = hkdf.hashLength;
        byte[] prk = new byte[prkLength];
        hkdf.hmac.doFinal(prk);
        // expandMac is the same object as hkdf.hmac, so this rekeys that MAC with the PRK for
        // expansion.
        expandMac.initKey(new FixedByteArray(prk, prkLength));

        // expand: fill the output from successive MAC blocks
        hkdf.info = ByteUtils.copy(infoCopy);
        hkdf.position = 0;
        int hashLen = hkdf.hashLength;
        hkdf.buffer = new byte[hashLen];
        byte[] okm = new byte[length];
        // Expansion is capped at 255 blocks; longer requests throw before any block is produced.
        if (length > hashLen * 255) throw new DataLengthException(decodeString(""));
        if (0 % hashLen == 0) {
            hkdf.nextBlock();
        }
        int offset = hkdf.position % hkdf.hashLength;
        // If hashLength were 32, a 16-byte request copies all 16 bytes from the first block and
        // the loop never runs.
        int copyLen = Math.min(hkdf.hashLength - offset, length);
        System.arraycopy(hkdf.buffer, offset, okm, 0, copyLen);
        hkdf.position += copyLen;
        length -= copyLen;
        int copied = copyLen;

        while (length > 0) {
            hkdf.nextBlock();
            int toCopy = Math.min(hkdf.hashLength, length);
            System.arraycopy(hkdf.buffer, 0, okm, copied, toCopy);
            hkdf.position += toCopy;
            length -= toCopy;
            copied += toCopy;
        }
        return okm;
    }

    @Override
    public byte[] encrypt(byte[] plaintext) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(getTransformation());
        SecureRandom rng = new SecureRandom();
        byte[] nonce = new byte[nonceLength];
        rng.nextBytes(nonce);
        GCMParameterSpec gcmParams = new GCMParameterSpec(tagLength, nonce);
        // Mode 1 is Cipher.ENCRYPT_MODE; the nonce is random per call, so equal plaintexts encrypt
        // differently.
        cipher.init(1, secretKey, gcmParams);
        byte[] encrypted = cipher.doFinal(plaintext);
        // output layout: nonce followed by ciphertext and tag
        byte[] result = new byte[encrypted.length + nonceLength];
        System.arraycopy(nonce, 0, result, 0, nonceLength);
        System.arraycopy(encrypted, 0, result, nonceLength, encrypted.length);
        return result;
    }

    public static String getTransformation() {
        return decodeString("");
    }

    private void setKey(String esn) {
        // getBytes uses the platform default charset, so the key depends on it as well as on the
        // ESN.
        byte[] keyBytes = deriveKey(esn.getBytes(), salt, info.getBytes(), keyLength);
        this.secretKey = new SecretKeySpec(keyBytes, decodeString(""));
    }

    public AesGcmCipher(IdentityProvider identityProvider) {
        // A provider that is not a DeviceInfoBase makes the cast throw; a null provider or ESN
        // throws IllegalArgumentException.
        if (identityProvider != null && ((DeviceInfoBase) identityProvider).getEsn() != null) {
            setKey(((DeviceInfoBase) identityProvider).getEsn());
            return;
        }
        throw new IllegalArgumentException(decodeString(""));
    }

    /**
     * Builds a 32767-entry table once, lazily, from a recurrence taken mod 63, then XORs each
     * input char with the entry at the same index; longer inputs run past the table.
     */
    public static String decodeString(String encoded) {
        if (charTable == null) {
            charTable = new char[32767];
            int decodeVal = 3;
            for (int i = 0; i < 32767; i++) {
                decodeVal = (decodeVal + (decodeVal ^ i) + 25) % 63;
                charTable[i] = (char) decodeVal;
            }
        }
        char[] result = new char[encoded.length()];
        char[] input = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) result[i] += (char) (input[i] ^ charTable[i]);
        return new String(result);
    }

    @Override
    public byte[] decrypt(byte[] encryptedData) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(getTransformation());
        byte[] nonce = new byte[nonceLength];
        // Input shorter than 12 bytes gives a negative size and throws here.
        byte[] ciphertext = new byte[encryptedData.length - nonceLength];
        System.arraycopy(encryptedData, 0, nonce, 0, nonceLength);
        System.arraycopy(encryptedData, nonceLength, ciphertext, 0, ciphertext.length);
        GCMParameterSpec gcmParams = new GCMParameterSpec(tagLength, nonce);
        // Mode 2 is Cipher.DECRYPT_MODE; a failed tag check makes doFinal throw
        // AEADBadTagException, a BadPaddingException.
        cipher.init(2, secretKey, gcmParams);
        return cipher.doFinal(ciphertext);
    }
}
