/*
 * Immutable value holding a parsed KeyInfo header plus body and signature strings, with equality
 * and hashing over all three fields and one shared parser.
 */
package jwt

class JweToken(
    val header: KeyInfo,
    val body: String,
    val signature: String
){
    override fun toString(): String {
        // The labels come from decodeString; the closing parenthesis is the only literal.
        return StringBuilder(JweDecryptor.decodeString(""))
            .append(header)
            .append(JweDecryptor.decodeString(""))
            .append(body)
            .append(JweDecryptor.decodeString(""))
            .append(signature)
            .append(')')
            .toString()
    }

    /**
     * Combines the fields with the usual 31 multiplier, so equal tokens hash alike.
     */
    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + signature.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is JweToken) return false

        if(this.header != other.header) return false
        if(this.body != other.body) return false
        if(this.signature != other.signature) return false
        return true
    }

    companion object{
        /**
         * A single parser instance, used by JweDecryptor for every decrypted token.
         */
        val parser = JweTokenParser()
    }
}
