/*
 * Decrypts a five-part compact token with a GCM cipher and parses the decrypted JSON into a
 * JweToken through JweToken.parser. The cipher transformation name, the messages and the field
 * names used across the package come from decodeString, which XORs text with a generated table.
 * ByteStringMapper turns failed base64 decodes into IllegalArgumentException.
 */
package jwt

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

internal object JweDecryptor : (String, Key) -> JweToken {
    // Decrypts a compact JWE token with GCM and parses the decrypted JSON payload.
    fun decrypt(encryptedJweToken: String, key: Key): JweToken{
        val parts = encryptedJweToken.split("")
        // Segments 2, 3 and 4 are read below, so a token with fewer than five segments is rejected
        // up front.
        if(parts.size < 5) {
            throw IllegalArgumentException(decodeString(""))
        }

        // The header is authenticated as its encoded text, not as decoded JSON, so any change to
        // that segment makes doFinal fail the tag check.
        val header = parts[0].toByteArray(Charsets.UTF_8)
        val iv = ByteStringMapper.mapToBytes(parts[2].decodeBase64())
        val ciphertext = ByteStringMapper.mapToBytes(parts[3].decodeBase64())
        val tag = ByteStringMapper.mapToBytes(parts[4].decodeBase64())

        val cipher = Cipher.getInstance(
            decodeString("")
        )

        // A 128-bit tag length means the tag segment must hold 16 bytes.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
        cipher.updateAAD(header)
        // Java GCM decryption expects the tag appended after the ciphertext, hence the
        // concatenation.
        val decryptedData = cipher.doFinal(ciphertext + tag)
        val decryptedString = decryptedData.decodeToString()
        return JweToken.parser.parse(JSONObject(decryptedString))
    }

    override fun invoke(encryptedJweToken: String, key: Key): JweToken = decrypt(encryptedJweToken, key)

    /**
     * Built on the first call to decodeString and then kept for the life of the object.
     */
    internal var decodeTable: CharArray? = null

    // Decodes an obfuscated string by XOR-ing it with a lazily generated key table.
    internal fun decodeString(e: String): String {
        decodeTable?:let{
            // Holds 32767 entries, each in 0..62 because of the modulo 63; the first step gives (3
            // + (3 xor 0) + 103) % 63 = 46.
            decodeTable = CharArray(Short.MAX_VALUE.toInt()).apply{
                var e: Int = 3
                for(i in indices){
                    e = (e + (e xor i) + 0b01100111) % 0b111111
                    set(i, e.toChar())
                }
            }
        }
        // Char i of the input is XORed with table entry i, so applying decodeString twice returns
        // the input, and an input longer than the table throws an index error.
        val g = CharArray(e.length){
                it -> (decodeTable!![it].code xor e.toCharArray()[it].code).toChar()
        }
        return String(g)
    }

    object ByteStringMapper : (ByteString?) -> ByteArray {
        fun mapToBytes(byteString: ByteString?): ByteArray{
            // A null ByteString, which decodeBase64 returns for invalid input, becomes an
            // IllegalArgumentException.
            return byteString?.toByteArray()?: throw IllegalArgumentException(decodeString(""))
        }

        override fun invoke(byteString: ByteString?): ByteArray = mapToBytes(byteString)
    }
}
