/*
 * Holds a required type name with two nullable parts, onGame and subGameInfo. equals, hashCode and
 * toString all work over the same three fields in the same order, so equal nodes hash alike.
 */
package app.graphql5

class GameNode(
  val __typename: String,
  val onGame: DetailsPageModel?,
  val subGameInfo: ContainerFragmentData?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameNode) return false
        if (__typename != other.__typename) return false
        if (onGame != other.onGame) return false
        if (subGameInfo != other.subGameInfo) return false
        return true
    }
    override fun hashCode(): Int {
        var _h = __typename.hashCode()
        // Nulls hash as 0. For example, a type-name hash of 2 with both parts null gives 31*31*2 =
        // 1922.
        _h = 31*_h + (onGame?.hashCode() ?: 0)
        _h = 31*_h + (subGameInfo?.hashCode() ?: 0)
        return _h
    }
    override fun toString(): String = StringBuilder(toStringPrefix).apply {
        append(__typename); append(separatorAfterTypename); append(onGame); append(separatorAfterOnGame); append(subGameInfo); append(')')
    }.toString()
    companion object {
        private lateinit var separatorAfterOnGame: String
        private lateinit var toStringPrefix: String
        private lateinit var paramNameTypename: String
        private lateinit var separatorAfterTypename: String
        // Loads the string constants of this class.
        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) initStrings(false)
            // toString reads these lateinit strings, so they must be set before it runs; the
            // companion init block sets them when the class loads.
            separatorAfterOnGame = StringDecoder.decode(""); toStringPrefix = StringDecoder.decode("");
            paramNameTypename = StringDecoder.decode(""); separatorAfterTypename = StringDecoder.decode("");
        }
        init {initStrings(false)}
    }
}
