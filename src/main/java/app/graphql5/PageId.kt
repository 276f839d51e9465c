/*
 * Wraps a single id string as a value type whose equality and hash follow that string alone; the
 * companion decodes the text pieces when the class loads.
 */
package app.graphql5

import util.StringJoiner

class PageId (private val _id: String) {
    companion object {
        private lateinit var idParamName: String
        lateinit var toStringPrefix: String

        init {
            initConstants(false)
        }

        // Decodes the strings used by the parameter check and toString.
        fun initConstants(reset: Boolean) {
            if (reset) initConstants(false)
            idParamName = StringsData.decode("")
            toStringPrefix = StringsData.decode("")
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PageId) return false
        if (_id != o._id) return false
        return true
    }

    override fun hashCode(): Int = _id.hashCode()

    /**
     * Starts from the decoded prefix and passes the id and a closing parenthesis to
     * StringJoiner.appendValue to build the text form.
     */
    override fun toString(): String = StringJoiner.appendValue(StringBuilder(toStringPrefix), _id, ')')

    val id: String get() = _id
}
