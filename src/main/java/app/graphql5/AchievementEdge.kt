/*
 * Holds a typename alongside an achievement definition fragment and renders both as one line of
 * text, using pieces the companion sets up when the class loads.
 */
package app.graphql5

data class AchievementEdge(
    val typename: String,

    val achievementDefinition: DetailFragment,
) {
    companion object {
        private lateinit var nullTypenameMessage: String
        private lateinit var nullAchievementMessage: String
        private lateinit var separator: String
        private lateinit var prefix: String


        init {
            initStrings()
        }

        fun initStrings(lazy: Boolean = false) {
            if (lazy) {
                initStrings()
            }
            nullTypenameMessage = StringsData.decode("")
            nullAchievementMessage = StringsData.decode("")
            separator = StringsData.decode("")
            prefix = StringsData.decode("")
        }
    }

    /**
     * Reads the companion's fields, which its init block has already set before any instance can
     * call this; the fragment's own toString fills the middle.
     */
    override fun toString(): String {
        return StringBuilder()
            .append(prefix)
            .append(typename)
            .append(separator)
            .append(achievementDefinition)
            .append(')')
            .toString()
    }
}
