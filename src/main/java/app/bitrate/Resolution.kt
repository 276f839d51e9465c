package app.bitrate

/** Bandwidth caps of the network by bitrate setting; [maxBitrate] is in bits per second, -1 for none. */
enum class Resolution(val bitrate: Int, val maxBitrate: Long) {
    UNLIMITED(0, -1L);

    companion object {
        @JvmStatic
        fun getResolution(bitrate: Int): Resolution = entries.firstOrNull { it.bitrate == bitrate } ?: UNLIMITED
    }
}
