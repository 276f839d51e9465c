/*
 * Holds the outcome of a handle check: an ErrorKind status, an optional handle, a retry delay in
 * milliseconds that defaults to 0 and an optional error description, with its own string form.
 */
package app.graphql

import autohandle.ErrorKind
import util.StringJoiner

/**
 * Model class with status and fetched data
 */
data class HandleStatus constructor(
    val status: ErrorKind,
    val handle: String? = null,
    val retryMs: Int = 0,
    val errorDescription: String? = null,
) {
    companion object {
        private var retryLabel = Strings.lookup("")
        private var handleLabel = Strings.lookup("")
        private var prefixLabel = Strings.lookup("")
        private var errorLabel = Strings.lookup("")
    }

    /**
     * Passes the labelled fields, the description and ')' to StringJoiner.build.
     */
    override fun toString(): String = StringJoiner.build(
        StringBuilder(prefixLabel)
            .append(status)
            .append(handleLabel)
            .append(handle)
            .append(retryLabel)
            .append(retryMs)
            .append(errorLabel), errorDescription, ')'
    )
}
