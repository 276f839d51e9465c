/*
 * Pairs an AuthStatus with an optional token string as a value object. Equality and hashing cover
 * both fields. The text form joins them using two strings decoded once when the companion loads.
 */
package app.auth

class StatusToken(val status: AuthStatus, val token: String?) {
    override fun toString(): String {
        return "$statusMessage$status$separator$token)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusToken) return false
        if (status != other.status) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the status and token hashes with the usual 31 multiplier, using 0 for a null
        // token, so objects that are equal hash alike.
        var result = status.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        return result
    }

    companion object {
        private lateinit var separator: String
        private lateinit var statusMessage: String

        init {
            initStrings()
        }

        private fun initStrings() {
            separator = StringDecoder.decryptString("")
            statusMessage = StringDecoder.decryptString("")
        }
    }
}
