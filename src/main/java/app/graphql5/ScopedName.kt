/*
 * Value type for an id paired with an optional package name. Equality and hash use both parts.
 * toString prints the id between labels and ends with the package name and ')'. The labels are
 * loaded through StringsData when the companion initializes, and idNullMessage stays readable
 * outside the class.
 */
package app.graphql5

import util.StringJoiner

class ScopedName(val id: String, val packageName: String?) {

    companion object {
        @JvmStatic
        fun initStrings(isNew: Boolean) {
            if (isNew) initStrings(false)
            suffix = StringsData.decode("")
            idNullMessage = StringsData.decode("")
            prefix = StringsData.decode("")
        }

        init {
            initStrings(false)
        }

        lateinit var idNullMessage: String
        private lateinit var prefix: String
        private lateinit var suffix: String
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScopedName) return false

        if (id != other.id) return false
        if (packageName != other.packageName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null packageName adds 0, so for an id hash of 4 the result is 31 * 4 + 0 = 124.
        result = 31 * result + (packageName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder(prefix)
        sb.append(id)
        sb.append(suffix)
        // The package name may be null and is passed to StringJoiner.appendAndClose as is,
        // together with the closing ')'.
        val result = StringJoiner.appendAndClose(sb, packageName, ')')
        return result
    }
}
