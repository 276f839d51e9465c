/*
 * Holds a cursor string and an optional wrapped node as a value with equality over both fields and
 * a text form built from decoded strings. The companion decodes those strings when the class is
 * loaded, before any instance can call toString.
 */
package app.graphql5

class Edge (private val _cursor: String, private val _node: IconEntityWrapper?) {
    companion object {
        private lateinit var cursorParamName: String
        private lateinit var toStringSeparator: String
        private lateinit var toStringPrefix: String

        init {
            initConstants(false)
        }

        // Decodes the strings used by the parameter check and toString.
        fun initConstants(reset: Boolean) {
            if (reset) initConstants(false)
            toStringPrefix = StringsData.decode("")
            toStringSeparator = StringsData.decode("")
            cursorParamName = StringsData.decode("")
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Edge) return false
        if (_cursor != o._cursor) return false
        if (_node != o._node) return false
        return true
    }

    override fun hashCode(): Int {
        // Equal edges give equal hashes: the cursor hash is multiplied by 31 and the node hash, or
        // 0 for a null node, is added.
        var result = _cursor.hashCode()
        result = 31 * result + (_node?.hashCode() ?: 0)
        return result
    }

    /**
     * Joins the prefix, the cursor, the separator and the node (printed as null when absent), then
     * closes with a parenthesis.
     */
    override fun toString(): String =
            toStringPrefix +
                    _cursor +
                    toStringSeparator +
                    _node +
                ')'

    val cursor: String get() = _cursor
    val node: IconEntityWrapper? get() = _node
}
