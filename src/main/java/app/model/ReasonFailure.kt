/*
 * Same shape as ActionFailure, except that the reason may also be null; equality and hashing cover
 * both nullable fields.
 */
package app.model

import util.StringJoiner

class ReasonFailure(reason: String?, localizedMessage: String?) {
    val reason: String?
    val localizedMessage: String?
    override fun toString(): String {
        // Prefix, reason and suffix are built first; a null reason is appended as the text "null"
        // by StringBuilder.
        return StringJoiner.join(
            StringBuilder(toStringPrefix)
                .append(reason)
                .append(toStringSuffix),
            localizedMessage,
            ')'
        )
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is ReasonFailure) {
            return false
        }

        // Each field is compared null-safely, so ReasonFailure(null, null) equals any other
        // ReasonFailure(null, null).
        if (if (reason != null) reason != o.reason else o.reason != null) {
            return false
        }
        if (if (localizedMessage != null) localizedMessage != o.localizedMessage else o.localizedMessage != null) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0: ReasonFailure(null, null) hashes to 0, and one with only reason r
        // hashes to 31 * r.hashCode().
        var result = if (reason != null) reason.hashCode() else 0
        result = 31 * result + (if (localizedMessage != null) localizedMessage.hashCode() else 0)
        return result
    }


    companion object {
        internal lateinit var toStringPrefix: String

        internal lateinit var toStringSuffix: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(resolved: Boolean) {
            if (resolved) {
                initStrings(false)
            }

            ReasonFailure.toStringPrefix = ModelStringDecoder.decode("")
            ReasonFailure.toStringSuffix = ModelStringDecoder.decode("")
        }
    }

    init {
        this.reason = reason
        this.localizedMessage = localizedMessage
    }
}
