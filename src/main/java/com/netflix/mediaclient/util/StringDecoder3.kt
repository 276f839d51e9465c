package com.netflix.mediaclient.util

/** The hidden strings' decoder mode that RequestQueueManager reads; nothing in the SDK sets another. */
object StringDecoder3 {
    @JvmField val mode: Int = 0
}
