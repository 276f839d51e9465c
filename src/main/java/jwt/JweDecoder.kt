/*
 * Decrypts a compact token string with a key built into the object. It base64-decodes the first
 * segment as header JSON and reads a version from it, falling back to 1 when the field is absent.
 * It then looks up the decoder function for that version and calls it with the token and a
 * SecretKeySpec. Only version 1 is registered, mapped to JweDecryptor.
 */
package jwt

import java.security.Key
import javax.crypto.spec.SecretKeySpec
import okio.ByteString.Companion.decodeBase64
import org.json.JSONException
import org.json.JSONObject

object JweDecoder {
    /**
     * Base64 text of the secret key, turned into bytes on every decode call; invalid base64 makes
     * the !! in decode throw.
     */
    private var encodedKey = JweDecryptor.decodeString("")

    private val defaultVersion = 1L

    /**
     * Maps a header version to its decoder function; decode fails for any version that has no
     * entry here.
     */
    private val decoders: MutableMap<Long, (encryptedJwt: String, key: Key)-> JweToken> = mutableMapOf(
        1L to JweDecryptor
    )

    // Picks the decoder for the version named in the token header and decrypts with the built-in key.
    @JvmStatic
    @Throws(JSONException::class)
    fun decode(encryptedJWT: String): JweToken{
        val parts = encryptedJWT.split("")
        val headerJson = parts[0].decodeBase64()!!
            .toByteArray()
            .toString(Charsets.UTF_8)

        // A blank header cannot carry a version, so it is rejected before JSON parsing.
        if(headerJson.isBlank()){
            throw IllegalArgumentException(JweDecryptor.decodeString(""))
        }

        val version = JSONObject(headerJson).optLong(JweDecryptor.decodeString(""), defaultVersion)
        val decoder = decoders[version]
        if(decoder != null){
            val key = SecretKeySpec(encodedKey.decodeBase64()!!.toByteArray(),
                JweDecryptor.decodeString(""))

            return decoder(encryptedJWT, key)
        }else{
            // The message appends every registered version, so the caller sees which ones are
            // supported.
            throw IllegalArgumentException(
                JweDecryptor.decodeString("").plus(version)
                    .plus(JweDecryptor.decodeString(""))
                    .plus(decoders.keys.joinToString(separator = "",
                        postfix = ""))
            )
        }
    }
}
