/*
 * Wraps an optional URL as a value type whose equality and hash depend only on the URL. A null URL
 * hashes to 0 and equals another null URL, and toString uses a prefix the companion decodes on
 * first use.
 */
package app.graphql5

import util.StringJoiner

class LinkUrl(val url: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkUrl) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int = url?.hashCode() ?: 0

    override fun toString(): String = StringJoiner.appendAndClose(StringBuilder(toStringPrefix), url, ')')

    internal companion object {
        lateinit var toStringPrefix: String

        init {
            initStrings()
        }

        fun initStrings(force: Boolean = false) {
            if (force) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder2.decode("")
        }
    }
}
