/*
 * Value class for a token's key id, version and payload, with field-wise equality, a matching hash
 * and a toString. The toString labels are decoded into the companion when the class loads.
 * Internal setters let code in the module replace those labels, and initStrings resets them to the
 * decoded values.
 */
package jwt

class KeyInfo(
    val keyId: String,
    val version: Int,
    val payload: String
) {
    override fun hashCode(): Int{
        var result = keyId.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result +payload.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is KeyInfo) return false

        if(this.keyId != other.keyId) return false
        if(this.version != other.version) return false
        if(this.payload != other.payload) return false
        return true
    }

    override fun toString(): String {
        // The output is the prefix, key id, version label, version, payload label, payload and a
        // closing parenthesis.
        return StringBuilder(toStringPrefix).append(keyId).append(versionLabel).append(version).append(payloadLabel).append(payload).append(')').toString()
    }

    companion object {
        /**
         * These are lateinit, so reading one unassigned would throw, but the companion's init
         * block assigns all three before use.
         */
        final lateinit var toStringPrefix: String
            internal set
        final lateinit var versionLabel: String
            internal set
        final lateinit var payloadLabel: String
            internal set
        init {
            initStrings(false)
        }
        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if(reinit) initStrings(false)
            toStringPrefix = JweDecryptor.decodeString("")
            versionLabel = JweDecryptor.decodeString("")
            payloadLabel = JweDecryptor.decodeString("")
        }
    }

}
