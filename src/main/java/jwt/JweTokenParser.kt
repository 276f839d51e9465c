/*
 * Builds a JweToken from decrypted JSON: a nested header object supplies the KeyInfo, and two
 * top-level strings supply the body and the signature. The JSON field names are produced by
 * decodeString in the companion's init block, which runs when the class is initialized, so they
 * are set before any parse.
 */
package jwt

import org.json.JSONException
import org.json.JSONObject

class JweTokenParser {
    @Throws(JSONException::class)
    fun parse(json: JSONObject): JweToken {
        // getJSONObject, getString and getInt throw JSONException when a required field is missing
        // or has the wrong type.
        val headerJson = json.getJSONObject(headerKey)
        val header = KeyInfo(
            headerJson.getString(keyIdKey),
            headerJson.getInt(versionKey),
            headerJson.getString(payloadKey),
        )

        return JweToken(
            header,
            json.optString(optionalKey, ""),
            json.getString(valueKey)
        )
    }

    companion object{
        private final lateinit var optionalKey: String
        private final lateinit var headerKey: String
        private final lateinit var keyIdKey: String
        private final lateinit var payloadKey: String
        private final lateinit var valueKey: String
        private final lateinit var versionKey: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean){
            if(reinit) initStrings(false)
            optionalKey = JweDecryptor.decodeString("")
            headerKey = JweDecryptor.decodeString("")
            keyIdKey = JweDecryptor.decodeString("")
            payloadKey = JweDecryptor.decodeString("")
            valueKey = JweDecryptor.decodeString("")
            versionKey = JweDecryptor.decodeString("")
        }

    }
}
