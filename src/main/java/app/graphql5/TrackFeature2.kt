/*
 * Holds an optional track number and optional feature text. Its toString is assembled from a
 * decoded prefix and separator plus StringJoiner.
 */
package app.graphql5

import util.StringJoiner

data class TrackFeature2(val trackId: Int?, val feature: String?) {
    companion object {
        lateinit var openPrefixText: String
        lateinit var separatorText: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            openPrefixText = StringsData.decode("")
            separatorText = StringsData.decode("")
        }
    }

  /**
   * A null trackId is appended by StringBuilder as the text null, while feature is handed to
   * StringJoiner.join as it is.
   */
  override fun toString(): String = StringJoiner.join(
        StringBuilder(openPrefixText).append(trackId)
                                     .append(separatorText),
                                     feature,
                                     ')')
}
