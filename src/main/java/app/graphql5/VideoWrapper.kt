/*
 * Wraps an optional VideoSummary. The companion's init assigns the prefix as soon as the companion
 * loads, so toString, which prints the prefix, the video and a closing parenthesis, finds the
 * lateinit field set.
 */
package app.graphql5

data class VideoWrapper (
    val video: VideoSummary?
) {
    override fun toString(): String {
        return "${Video.toStringPrefix}$video)"
    }

    companion object Video {
        init {
            initToStringPrefix(false)
        }

        lateinit var toStringPrefix: String

        @JvmStatic
        fun initToStringPrefix(forceInit: Boolean) {
            if (forceInit){
                initToStringPrefix(false)
            }
            toStringPrefix = StringDecoder2.decode("")
        }
    }
}
