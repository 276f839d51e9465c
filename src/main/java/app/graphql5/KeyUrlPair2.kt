/*
 * Pairs a nullable key and url, with value equality and a text form built from private labels.
 */
package app.graphql5

class KeyUrlPair2(
    val key: String?,
    val url: String?,
) {
    override fun toString(): String {
        // A null key or url is rendered as the text null by string concatenation.
        return prefix + key + suffix + url + ')'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyUrlPair2) return false
        if (key != other.key) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        // When both fields are null the hash is 0.
        var result = key?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    private companion object {
        val prefix = StringDecoder2.decode("")
        val suffix = StringDecoder2.decode("")
    }
}
