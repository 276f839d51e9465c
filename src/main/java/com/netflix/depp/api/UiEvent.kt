package com.netflix.depp.api

/** Holder of the hidden strings that this package reads through it: each call hands its argument back as it is. */
object UiEvent {
    @JvmStatic fun decodeString(s: String): String = s
}
