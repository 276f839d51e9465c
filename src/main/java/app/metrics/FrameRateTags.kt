package app.metrics

import logging.LogTagBase

/** The frame rate monitor's log tag. */
class FrameRateTags(@Suppress("UNUSED_PARAMETER") marker: Any?) : LogTagBase(EncodedStrings.decode(""))
