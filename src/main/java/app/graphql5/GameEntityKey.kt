/*
 * Nullable pair of game id and unified entity id with value equality, a matching hash, and a
 * toString built from two lateinit labels set by initStrings from the companion init.
 */
package app.graphql5

class GameEntityKey(val gameId: String?, val gameUnifiedEntityId: String?) {
    override fun toString(): String = "${toStringPrefix}${gameId}${gameIdSuffix}${gameUnifiedEntityId})"

    override fun equals(other: Any?): Boolean =
        this === other || other is GameEntityKey && gameId == other.gameId && gameUnifiedEntityId == other.gameUnifiedEntityId

    /**
     * Null parts add 0, so a key with both ids null hashes to 0.
     */
    override fun hashCode() = 31 * (gameId?.hashCode() ?: 0) + (gameUnifiedEntityId?.hashCode() ?: 0)

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var gameIdSuffix: String

        init {
            GameEntityKey.initStrings(false)
        }

        // Passing true first runs the false path and then assigns again, so either argument leaves
        // both labels set.
        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) {
                GameEntityKey.initStrings(false)
            }

            toStringPrefix = StringsData.decode("")
            gameIdSuffix = StringsData.decode("")
        }
    }
}
