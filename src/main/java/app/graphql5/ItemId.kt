/*
 * Wraps a string id as a value type. equals and hashCode both rest on the id alone, so two ItemId
 * objects with the same id count as equal, and toString starts with a prefix decoded by the
 * companion's init block.
 */
package app.graphql5

import util.StringJoiner

class ItemId(val id: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemId) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = StringJoiner.appendAndClose(StringBuilder(toStringPrefix), id, ')')

    internal companion object {
        lateinit var nullMessageId: String

        lateinit var toStringPrefix: String

        init {
            initStrings()
        }

        fun initStrings(force: Boolean = false) {
            if (force) {
                initStrings(false)
            }
            nullMessageId = StringDecoder2.decode("")
            toStringPrefix = StringDecoder2.decode("")
        }
    }
}
