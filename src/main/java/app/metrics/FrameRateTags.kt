package app.metrics

import app.logging.LogTagBase

/** The frame rate monitor's log tag. */
class FrameRateTags(@Suppress("UNUSED_PARAMETER") marker: Any?) : LogTagBase(EncodedStrings.decode(""))
