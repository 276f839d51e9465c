/*
 * Value-style holder for an action name and an optional localized message; equality and hashing
 * are based on both fields.
 */
package app.model

import util.StringJoiner

class ActionFailure(action: String, localizedMessage: String?) {
    val action: String
    val localizedMessage: String?
    override fun toString(): String {
        // Builds prefix, action and suffix, then hands that with the message and a closing ')' to
        // StringJoiner.join.
        return StringJoiner.join(
            StringBuilder(toStringPrefix)
                .append(action)
                .append(toStringSuffix),
            localizedMessage,
            ')'
        )
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is ActionFailure) {
            return false
        }

        val that = o as ActionFailure

        if (action != that.action) {
            return false
        }
        // Null-safe comparison: two null messages match, while a null and a non-null one do not.
        if (if (localizedMessage != null) localizedMessage != that.localizedMessage else that.localizedMessage != null) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Matches equals: a null message adds 0, so a failure with action a and no message hashes
        // to 31 * a.hashCode().
        var result = action.hashCode()
        result = 31 * result + (if (localizedMessage != null) localizedMessage.hashCode() else 0)
        return result
    }


    companion object {
        internal lateinit var actionParamName: String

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


            ActionFailure.actionParamName = ModelStringDecoder.decode("")

            ActionFailure.toStringPrefix = ModelStringDecoder.decode("")

            ActionFailure.toStringSuffix = ModelStringDecoder.decode("")
        }
    }

    init {
        this.action = action
        this.localizedMessage = localizedMessage
    }
}
